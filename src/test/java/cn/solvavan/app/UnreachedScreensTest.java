/*
 * Opens a set of screens one per test, each from its own intent through the helpers of AppTest,
 * and checks one visible effect of each: the pages of a pager, the fragment a host embeds, the
 * text chosen by an extra, or the activity a tap starts next. Where a fragment is tested alone, it
 * is added by hand to android.R.id.content of an already open activity so that its view is built
 * there.
 */
package cn.solvavan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.TextView;
import cn.bagechuxing.app.R;
import cn.solvavan.app.bean.AdveriseBean;
import cn.solvavan.app.bean.GetCanCarListBean;
import cn.solvavan.app.bean.OpenParkBean;
import cn.solvavan.app.fragment.AirportArriveFragment;
import cn.solvavan.app.fragment.AirportHomeRentalDialogFragment;
import cn.solvavan.app.fragment.GuideFragment;
import cn.solvavan.app.fragment.StartFragment;
import cn.solvavan.app.fragment.TimeHomeRentalDialogFragment;
import cn.solvavan.app.ui.activity.AccountRechargeActivity;
import cn.solvavan.app.ui.activity.DemoActivity;
import cn.solvavan.app.ui.activity.GuideActivity;
import cn.solvavan.app.ui.activity.IdentityVerifyActivity;
import cn.solvavan.app.ui.activity.LoginActivity;
import cn.solvavan.app.ui.activity.MainActivity;
import cn.solvavan.app.ui.activity.OrderDetailFragment;
import cn.solvavan.app.ui.activity.OrderLineActivity;
import cn.solvavan.app.ui.activity.OrderLineDetailActivity;
import cn.solvavan.app.ui.activity.OrderSucceedActivity;
import cn.solvavan.app.ui.activity.PreFeeActivity;
import cn.solvavan.app.ui.activity.StartActivity;
import cn.solvavan.app.ui.activity.UserTokenNoticeActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The screens that nothing in the app opens: each opens from an intent with its own layout. */
public class UnreachedScreensTest extends AppTest {

  @Test
  public void guideShowsItsPages() {
    FragmentActivity guide = open(GuideActivity.class);
    ViewPager pager = guide.findViewById(R.id.guide_viewpage);
    // Four pages are expected in the pager, and the first fragment held by the manager must be a
    // GuideFragment.
    assertEquals(4, pager.getAdapter().getCount());
    assertTrue(guide.getSupportFragmentManager().getFragments().get(0) instanceof GuideFragment);
  }

  @Test
  public void demoEmbedsTheCarPanel() {
    FragmentActivity demo = open(DemoActivity.class);
    TimeHomeRentalDialogFragment cars = (TimeHomeRentalDialogFragment) demo
        .getSupportFragmentManager().findFragmentById(R.id.fl_content_map);
    // a refreshed list at the same position replaces the gallery's cars and the car shown
    cars.updateCarList(Collections.singletonList(car("京A·D1001")), null, 0);
    // passTime lets the posted UI work run before the texts are read; the label joins category and
    // plate with a slash, so car("京A·D1001") shows as 北汽EU5/京A·D1001.
    passTime(1);
    assertTrue(texts(demo).contains("北汽EU5/京A·D1001"));
    cars.updateCarList(Collections.singletonList(car("京A·D2002")), null, 0);
    passTime(1);
    // Item 0 of the gallery checks the data behind it, while the next assertion checks the label
    // on screen; both must show the second plate, so the refresh replaced the list rather than
    // appending to it.
    assertEquals("京A·D2002", ((GetCanCarListBean.DataBean.ListBean)
        ((AdapterView<?>) cars.getView().findViewById(R.id.gallery_time)).getItemAtPosition(0)).getCarNum());
    assertTrue(texts(demo).contains("北汽EU5/京A·D2002"));
  }

  @Test
  public void theAirportPanelShowsItsLotOnTheTabOfItsType() {
    // GuideActivity serves only as a host with a fragment manager; the panel goes into
    // android.R.id.content, the activity's root content view.
    FragmentActivity host = open(GuideActivity.class);
    OpenParkBean.DataBean lot = new OpenParkBean.DataBean();
    lot.setParkName("首都机场T3");
    lot.setDetailLocation("北京市顺义区机场路");
    // With type "1", the assertions below expect the arrival tab to be checked and
    // AirportArriveFragment to sit in the panel's own child container.
    lot.setType("1");
    AirportHomeRentalDialogFragment panel = new AirportHomeRentalDialogFragment();
    // bindHost is called before the commit, the order this test relies on for the lot's name and
    // location to show; its other two arguments are left null.
    panel.bindHost(lot, null, null);
    // commitNow runs the transaction at once, so getView is not null on the next line.
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
    assertTrue(texts(panel.getView()).containsAll(Arrays.asList("首都机场T3", "北京市顺义区机场路")));
    assertTrue(((RadioButton) panel.getView().findViewById(R.id.rbtn_arrive)).isChecked());
    assertTrue(panel.getChildFragmentManager().findFragmentById(R.id.fl_content) instanceof AirportArriveFragment);
  }

  @Test
  public void theGoButtonOfASplashAdvertisementOpensTheHomeScreenOnce() {
    ArrayList<AdveriseBean.DataBean.ListBean> ads = new ArrayList<>();
    // One empty advertisement is passed as the AdveriseBean extra, so the splash screen has an ad
    // list to hold.
    ads.add(new AdveriseBean.DataBean.ListBean());
    StartActivity start = open(StartActivity.class,
        new Intent(app(), StartActivity.class).putExtra("AdveriseBean", ads));
    StartFragment ad = new StartFragment();
    ad.setArguments(new Bundle());
    start.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ad).commitNow();
    tap(ad.getView().findViewById(R.id.btn_comit_go));
    assertEquals(MainActivity.class.getName(),
        shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    // getNextStartedActivity removes the intent it returns, so null after passTime(2) proves that
    // no second start of MainActivity was queued in that time.
    passTime(2);
    assertNull(shadowOf(start).getNextStartedActivity());
  }

  /**
   * Builds a car with only a category and a plate, the two fields the panel's label is made from.
   */
  private static GetCanCarListBean.DataBean.ListBean car(String plate) {
    GetCanCarListBean.DataBean.ListBean car = new GetCanCarListBean.DataBean.ListBean();
    car.setCategoryName("北汽EU5");
    car.setCarNum(plate);
    return car;
  }

  @Test
  public void accountRechargeShowsTheChannelOfItsType() {
    // The type extra 3 selects the channel whose label the assertion expects.
    Activity recharge = open(AccountRechargeActivity.class,
        new Intent(app(), AccountRechargeActivity.class).putExtra("type", 3));
    assertTrue(texts(recharge).contains("银联充值"));
    // Logged out, a recharge opens the login and sends nothing, so no request dialog shows.
    ((TextView) recharge.findViewById(R.id.et_accountrecharge_rechargesum)).setText("10");
    tap(recharge.findViewById(R.id.ripple_accountrecharge_comfrim));
    assertEquals(LoginActivity.class.getName(),
        shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());
    // ShadowDialog keeps the last dialog shown in this test, so null means that none appeared at
    // all, not just that one was closed again.
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void identityVerifyAndTokenNoticeOpen() {
    // These two screens are checked only for opening: a field of the layout exists, or the notice
    // text is shown.
    assertNotNull(open(IdentityVerifyActivity.class).findViewById(R.id.et_identity_verify_name));
    assertTrue(texts(open(UserTokenNoticeActivity.class)).contains("您还未登录或未完成实名认证，请先登录并认证"));
  }

  @Test
  public void orderLineHostsTheOrderDetail() {
    // The orderId extra is read by the screen, and the order detail fragment must sit in
    // fl_content_map.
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
    // The watch-order button must start OrderLineDetailActivity, checked by the class name of the
    // next started intent.
    assertEquals(OrderLineDetailActivity.class.getName(),
        shadowOf(succeed).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void preFeeOpensWithTheCar() {
    Activity preFee = open(PreFeeActivity.class, new Intent(app(), PreFeeActivity.class)
        .putExtra("item", new GetCanCarListBean.DataBean.ListBean()));
    // An empty car is passed as the item extra; isFinishing being false means the screen did not
    // close itself on reading it.
    assertFalse(preFee.isFinishing());
  }
}
