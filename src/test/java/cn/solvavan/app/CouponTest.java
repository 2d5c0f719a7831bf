/*
 * Covers CouponActivity's list and code exchange, and buying coupons with points on JfActivity, as
 * LoggedInTest's user 13800000001. The size of the server's "coupons" array shows what the backend
 * stored, while the screen's texts show what the list reloaded after each answer.
 */
package cn.solvavan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import cn.bagechuxing.app.R;
import cn.solvavan.app.ui.activity.CouponActivity;
import cn.solvavan.app.ui.activity.JfActivity;
import cn.solvavan.app.ui.activity.MemberManagementActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Coupons: the user's coupons and exchanging a code for one; points buy coupons. */
public class CouponTest extends LoggedInTest {

  @Test
  public void eachExchangeAddsTheCodesCouponToTheList() {
    Activity coupons = open(CouponActivity.class);
    // The user starts with one coupon, so its name is in the list once it has loaded.
    waitFor(() -> texts(coupons).contains("新人优惠券"));
    exchange(coupons, "zhoumo20");
    waitFor(() -> texts(coupons).contains("周末出行券"));
    assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
    assertTrue(texts(coupons).contains("新人优惠券"));
    // One coupon stored before the exchange, two after.
    assertEquals(2, server.data.getAsJsonArray("coupons").size());
    exchange(coupons, "huanying10");
    // The second code gives a coupon with the same name as the first one, so equal texts are
    // counted rather than only looked for.
    waitFor(() -> texts(coupons).stream().filter("新人优惠券"::equals).count() == 2);
    assertTrue(texts(coupons).contains("周末出行券"));
  }

  @Test
  public void emptyOrUnknownCodeAddsNothing() {
    Activity coupons = open(CouponActivity.class);
    waitFor(() -> texts(coupons).contains("新人优惠券"));
    exchange(coupons, "");
    // An empty code is refused on the screen, so the latest dialog is still the one from loading
    // the list.
    assertEquals("请输入优惠码", ShadowToast.getTextOfLatestToast());
    Dialog loaded = ShadowDialog.getLatestDialog();
    exchange(coupons, "NOSUCHCODE");
    Dialog sending = ShadowDialog.getLatestDialog();
    // An unknown code is sent, so its request shows a new loading dialog; the wait below ends when
    // its answer has arrived.
    assertNotSame(loaded, sending);
    waitFor(() -> !sending.isShowing());
    assertEquals("兑换码不存在", ShadowToast.getTextOfLatestToast());
    // Neither code stored a coupon.
    assertEquals(1, server.data.getAsJsonArray("coupons").size());
  }

  @Test
  public void pointsBuyCouponsThatTheCouponListShows() {
    Activity member = open(MemberManagementActivity.class);
    tap(member.findViewById(R.id.ll_member_management_jifen));
    Activity points = next(member);
    assertEquals(JfActivity.class, points.getClass());
    // The points screen shows the user's 200 points once they have loaded.
    waitFor(() -> texts(points).contains("200"));
    tap(points.findViewById(R.id.ll_duihuan));
    // The tap shows the count dialog fragment; idling commits it before it is looked up by tag.
    shadowOf(Looper.getMainLooper()).idle();
    View count = ((FragmentActivity) points).getSupportFragmentManager()
        .findFragmentByTag("dialog").getView();
    // turns the wheel one step on, from 1 to 2
    ReflectionHelpers.callInstanceMethod(NumberPicker.class, count.findViewById(R.id.pick_view),
        "changeValueByOne", ReflectionHelpers.ClassParameter.from(boolean.class, true));
    tap(count.findViewById(R.id.tv_park_comit));
    // Confirming the dialog copies the chosen count, 2, to the screen.
    assertEquals("2", text(points, R.id.tv_num_compon));
    tap(points.findViewById(R.id.btn_dh));
    // Two coupons use all 200 points, so the count drops to 0 on the screen and on the server.
    waitFor(() -> "0".equals(text(points, R.id.tv_jf_num)));
    assertEquals(0, server.user("13800000001").get("integrate").getAsInt());
    Activity coupons = open(CouponActivity.class);
    // A coupon list opened afresh loads the coupon bought with points.
    waitFor(() -> texts(coupons).contains("积分兑换券"));
  }

  private static void exchange(Activity coupons, String code) {
    ((EditText) coupons.findViewById(R.id.et_coupon_inputcode)).setText(code);
    // tap idles the looper before and after, so the exchange request is on its way when this
    // returns.
    tap(coupons.findViewById(R.id.tv_coupon_exchange));
  }
}
