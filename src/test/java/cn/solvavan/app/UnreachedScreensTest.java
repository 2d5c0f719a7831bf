package cn.solvavan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;
import cn.bagechuxing.app.R;
import cn.solvavan.app.bean.GetCanCarListBean;
import cn.solvavan.app.fragment.GuideFragment;
import cn.solvavan.app.fragment.TimeHomeRentalDialogFragment;
import cn.solvavan.app.ui.activity.AccountRechargeActivity;
import cn.solvavan.app.ui.activity.DemoActivity;
import cn.solvavan.app.ui.activity.GuideActivity;
import cn.solvavan.app.ui.activity.IdentityVerifyActivity;
import cn.solvavan.app.ui.activity.LoginActivity;
import cn.solvavan.app.ui.activity.OrderDetailFragment;
import cn.solvavan.app.ui.activity.OrderLineActivity;
import cn.solvavan.app.ui.activity.OrderLineDetailActivity;
import cn.solvavan.app.ui.activity.OrderSucceedActivity;
import cn.solvavan.app.ui.activity.PreFeeActivity;
import cn.solvavan.app.ui.activity.UserTokenNoticeActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The screens that nothing in the app opens: each opens from an intent with its own layout. */
public class UnreachedScreensTest extends AppTest {

  @Test
  public void guideShowsItsPages() {
    FragmentActivity guide = open(GuideActivity.class);
    ViewPager pager = guide.findViewById(R.id.guide_viewpage);
    assertEquals(4, pager.getAdapter().getCount());
    assertTrue(guide.getSupportFragmentManager().getFragments().get(0) instanceof GuideFragment);
  }

  @Test
  public void demoEmbedsTheCarPanel() {
    FragmentActivity demo = open(DemoActivity.class);
    assertTrue(demo.getSupportFragmentManager().findFragmentById(R.id.fl_content_map)
        instanceof TimeHomeRentalDialogFragment);
  }

  @Test
  public void accountRechargeShowsTheChannelOfItsType() {
    Activity recharge = open(AccountRechargeActivity.class,
        new Intent(app(), AccountRechargeActivity.class).putExtra("type", 3));
    assertTrue(texts(recharge).contains("银联充值"));
    // Logged out, a recharge opens the login and sends nothing, so no request dialog shows.
    ((TextView) recharge.findViewById(R.id.et_accountrecharge_rechargesum)).setText("10");
    tap(recharge.findViewById(R.id.ripple_accountrecharge_comfrim));
    assertEquals(LoginActivity.class.getName(),
        shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void identityVerifyAndTokenNoticeOpen() {
    assertNotNull(open(IdentityVerifyActivity.class).findViewById(R.id.et_identity_verify_name));
    assertTrue(texts(open(UserTokenNoticeActivity.class)).contains("您还未登录或未完成实名认证，请先登录并认证"));
  }

  @Test
  public void orderLineHostsTheOrderDetail() {
    FragmentActivity line = open(OrderLineActivity.class,
        new Intent(app(), OrderLineActivity.class).putExtra("orderId", "1"));
    assertTrue(line.getSupportFragmentManager().findFragmentById(R.id.fl_content_map)
        instanceof OrderDetailFragment);
  }

  @Test
  public void orderSucceedOpensTheOrder() {
    Activity succeed = open(OrderSucceedActivity.class,
        new Intent(app(), OrderSucceedActivity.class).putExtra("orderId", "1"));
    succeed.findViewById(R.id.ripple_watch_order).performClick();
    assertEquals(OrderLineDetailActivity.class.getName(),
        shadowOf(succeed).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void preFeeOpensWithTheCar() {
    Activity preFee = open(PreFeeActivity.class, new Intent(app(), PreFeeActivity.class)
        .putExtra("item", new GetCanCarListBean.DataBean.ListBean()));
    assertFalse(preFee.isFinishing());
  }
}
