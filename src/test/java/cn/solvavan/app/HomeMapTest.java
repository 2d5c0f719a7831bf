/*
 * Tests the home screen's map and panels through HomeScreenTest's main and home fields and its
 * helpers. A position set in the location.latitude and location.longitude system properties
 * decides the city, and AppTest clears them after each test. Several tests edit the server's users
 * or orders before logging in so that the home screen loads a prepared state. Map moves go through
 * setMapStatus as a user's pan and zoom would, and the asserts wait for the markers that the map
 * reloads on each move.
 */
package cn.solvavan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import cn.bagechuxing.app.R;
import cn.solvavan.app.bean.CityBean;
import cn.solvavan.app.fragment.AdversimentDialog;
import cn.solvavan.app.ui.activity.LoginActivity;
import cn.solvavan.app.ui.activity.MemberManagementActivity;
import cn.solvavan.app.ui.activity.OrderDetailActivity;
import cn.solvavan.app.ui.activity.OrderLineDetailActivity;
import cn.solvavan.app.ui.activity.WebActivity;
import cn.solvavan.app.user.ReturnAreaStore;
import cn.solvavan.app.user.UserPrefs;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import commonlibrary.event.EventBus;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home map: the city and its cars, parks and return areas, the pick-up place, the promotion popup, the order card. */
public class HomeMapTest extends HomeScreenTest {

  @Test
  public void theMapShowsTheCityItsCarsParksAndReturnAreas() throws Exception {
    logIn("13800000003");
    openHome();
    assertEquals("北京市", UserPrefs.getCityName());
    // Four car markers at the start position.
    assertEquals(4, markers().size());
    waitFor(() -> ReturnAreaStore.getReturnParkLocations().size() == 3);
    // Overlays hold the markers and one overlay per return area, so 3 left after taking away the
    // markers matches the three stored return areas.
    assertEquals(3, map().getOverlays().size() - markers().size());
    waitFor(() -> "1".equals(UserPrefs.getIsEnterprise()));
    assertEquals("北京示例科技有限公司", UserPrefs.getEnterpriseName());

    moveMap(new LatLng(39.915, 116.404), 13);
    // At zoom 13 the map shows the three park markers, and markers() counts them in place of the
    // cars.
    waitFor(() -> home.mapHelper.getParkMarkers().size() == 3);
    assertEquals(3, markers().size());
    // zoomed in on the branch of 东单, only the car of the park in sight shows
    moveMap(new LatLng(39.9085, 116.4165), 15);
    waitFor(() -> markers().size() == 1 && home.mapHelper.getParkMarkers().isEmpty());
    // The one marker left is the car at the park of 东单.
    assertEquals(39.9086, markers().get(0).getPosition().latitude, 1e-9);

    // turned sideways, the screen opens anew and its wider map has 东单 in sight, 150 px right of
    // the centre
    closeHome();
    // A landscape qualifier needs a new screen, so the old one is closed first.
    RuntimeEnvironment.setQualifiers("+land");
    openHome();
    moveMap(new LatLng(39.915, 116.404), 13);
    waitFor(() -> home.mapHelper.getParkMarkers().size() == 3);
    // The centre is 0.0065 degrees of longitude west of the park at 116.4165, so the park lies
    // off-centre but in sight.
    moveMap(new LatLng(39.9085, 116.41), 15);
    waitFor(() -> markers().size() == 1 && home.mapHelper.getParkMarkers().isEmpty());
    assertEquals(39.9086, markers().get(0).getPosition().latitude, 1e-9);
  }

  @Test
  public void locatedInAnotherServedCityTheHomeScreenSettlesOnIt() throws Exception {
    logIn("13800000001");
    System.setProperty("location.latitude", "22.54");
    System.setProperty("location.longitude", "114.055");
    openHome();
    // The position set before opening lies in a served city, and the home screen switches to it.
    assertEquals("深圳市", UserPrefs.getCityName());
    openCars();
    // The car panel then lists that city's car, not Beijing's.
    assertTrue(texts(main).toString(), texts(main).contains("北汽EU5/粤B·D5005"));
  }

  @Test
  public void farFromAServedCityTheCityIsCleared() {
    openHome();
    System.setProperty("location.latitude", "31.2304");
    System.setProperty("location.longitude", "121.4737");
    // The position is changed after opening, so the looper clock runs on until the next location
    // update picks it up.
    passTime(5);
    // Far from every served city, the city id and name are cleared to empty.
    waitFor(() -> UserPrefs.getCityId().isEmpty());
    assertEquals("", UserPrefs.getCityName());
  }

  @Test
  public void backHidesTheOpenPanelThenAsksTwiceToExit() throws Exception {
    logIn("13800000001");
    openHome();
    openCars();
    assertEquals(PanelState.COLLAPSED, home.slidingLayout.getPanelState());
    back();
    // Lets the panel's hide finish before its state is read.
    settle();
    assertEquals(PanelState.HIDDEN, home.slidingLayout.getPanelState());
    assertFalse(main.isFinishing());
    back();
    assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
    back();
    // The second back after the toast finishes the screen.
    assertTrue(main.isFinishing());
  }

  @Test
  public void theUserButtonOpensMemberManagementOrLogin() throws Exception {
    openHome();
    userButton().performClick();
    assertEquals(LoginActivity.class.getName(), startedScreen());
    logIn("13800000001");
    // logIn only writes UserPrefs, and the next tap of the same button goes elsewhere, so the
    // button checks the login state on each tap.
    userButton().performClick();
    assertEquals(MemberManagementActivity.class.getName(), startedScreen());
  }

  @Test
  public void aParkOrAPlaceChosenForPickUpCentresTheMap() throws Exception {
    logIn("13800000001");
    openHome();
    main.findViewById(R.id.rl_adress).performClick();
    Activity parks = next(main);
    ListView list = parks.findViewById(R.id.lv_city_car_park);
    // The park list shows the city's three parks once they have loaded.
    waitFor(() -> list.getCount() == 3);
    assertTrue(texts(parks).contains("东单网点"));
    list.performItemClick(null, 1, 1);
    // Choosing a park closes the list and returns to the map.
    assertTrue(parks.isFinishing());
    // The map is centred on the chosen park at zoom 15, and its address shows on the home screen.
    assertCentre(39.9085, 116.4165, "北京市东城区东单北大街1号");

    main.findViewById(R.id.rl_adress).performClick();
    parks = next(main);
    ((EditText) parks.findViewById(R.id.search_location)).setText("三里屯");
    ListView places = parks.findViewById(R.id.lv_city_search);
    waitFor(() -> places.getCount() == 1);
    places.performItemClick(null, 0, 0);
    assertCentre(39.93971, 116.46142, "北京市朝阳区三里屯路19号");
  }

  @Test
  public void loggedOutAChosenParkAsksToLogIn() {
    openHome();
    main.findViewById(R.id.rl_adress).performClick();
    Activity parks = next(main);
    ListView list = parks.findViewById(R.id.lv_city_car_park);
    waitFor(() -> list.getCount() == 3);
    // a city picked for the list shows on it with its parks
    CityBean.DataEntity.ListEntity city = new CityBean.DataEntity.ListEntity();
    city.setId("2");
    city.setCityName("深圳市");
    // Posted on the event bus as a city chosen for the list would be; the list reloads with the
    // parks of city id "2".
    EventBus.getDefault().post(city);
    waitFor(() -> list.getCount() == 1);
    assertTrue(texts(parks).containsAll(Arrays.asList("深圳市", "福田停车场")));
    list.performItemClick(null, 0, 0);
    // Logged out, choosing a park starts login instead of centring the map.
    assertEquals(LoginActivity.class.getName(), startedScreen());
  }

  @Test
  public void thePromotionPopupOpensTheLinkOfTheAdvertisementTapped() {
    openHome();
    // The promotion popup is a dialog fragment added with the tag "dialog" once the advertisements
    // have loaded.
    waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null);
    AdversimentDialog ads = (AdversimentDialog) main.getSupportFragmentManager().findFragmentByTag("dialog");
    assertEquals("充值送好礼", ((TextView) ads.getView().findViewById(R.id.tv_title)).getText().toString());
    // The banner's first child is its ViewPager.
    ViewPager pager = (ViewPager) ((ViewGroup) ads.getView().findViewById(R.id.banner)).getChildAt(0);
    pager.setCurrentItem(1);
    // The title follows the page shown, so moving to page 1 shows the second advertisement's
    // title.
    assertEquals("会员专享权益", ((TextView) ads.getView().findViewById(R.id.tv_title)).getText().toString());
    pager.getChildAt(1).performClick();
    Intent web = shadowOf(main).getNextStartedActivity();
    assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
    // The tapped page's link is resolved against the test server's base URL and passed to
    // WebActivity as "url".
    assertEquals(server.baseUrl() + "app/jsp/activity/member.html", web.getStringExtra("url"));
  }

  @Test
  public void anOrderUnderWayShowsOnTheCardAndOpensItsTrip() throws Exception {
    JsonObject order = server.data.getAsJsonArray("orders").get(0).getAsJsonObject();
    // Status "10" with isFirstUnLock "0" makes order 1 an order under way, so the home screen
    // shows its card.
    order.addProperty("orderstatus", "10");
    order.addProperty("isFirstUnLock", "0");
    logIn("13800000001");
    openHome();
    waitFor(() -> home.rlHasOrder.getVisibility() == View.VISIBLE);
    assertEquals("北汽EU5/京A·D1001", home.tvCarInfo.getText().toString());
    assertEquals("计费", home.tvOrderStatus.getText().toString());
    home.rlHasOrder.performClick();
    Intent trip = shadowOf(main).getNextStartedActivity();
    assertEquals(OrderLineDetailActivity.class.getName(), trip.getComponent().getClassName());
    // Tapping the card opens the trip screen with the order's id.
    assertEquals("1", trip.getStringExtra("orderId"));
  }

  @Test
  public void anOrderAwaitingPaymentOpensItsDetail() throws Exception {
    // Status "30" is an order waiting for payment; its card opens the order detail instead of the
    // trip.
    server.data.getAsJsonArray("orders").get(0).getAsJsonObject().addProperty("orderstatus", "30");
    logIn("13800000001");
    openHome();
    waitFor(() -> home.rlHasOrder.getVisibility() == View.VISIBLE);
    assertEquals("待付", home.tvOrderStatus.getText().toString());
    home.rlHasOrder.performClick();
    assertEquals(OrderDetailActivity.class.getName(), startedScreen());
  }

  @Test
  public void refusedLocationTellsThatBookingNeedsIt() throws Exception {
    logIn("13800000001");
    shadowOf(app()).denyPermissions("android.permission.ACCESS_FINE_LOCATION",
        "android.permission.ACCESS_COARSE_LOCATION");
    // startHome is used instead of openHome, so the permission request is still open and its
    // answer is given by hand below.
    startHome();
    String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
    // Answers the screen's own request code with both location permissions denied.
    main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, asked,
        new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
    assertEquals("需要定位权限才能订车", ShadowToast.getTextOfLatestToast());
    // with no position the cars can't be asked for, and the wait for them ends at once
    main.findViewById(R.id.tv_rental_car).performClick();
    assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
    // With no position no request is sent, so the loading dialog is already closed when the tap
    // returns.
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
  }

  /** The user pans and zooms the map. */
  private void moveMap(LatLng centre, float zoom) {
    map().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(centre).zoom(zoom).build()));
  }

  private void assertCentre(double latitude, double longitude, String address) {
    MapStatus status = map().getMapStatus();
    assertEquals(latitude, status.target.latitude, 1e-9);
    assertEquals(longitude, status.target.longitude, 1e-9);
    // Choosing a park or a place always zooms the map to 15, whatever the zoom was before.
    assertEquals(15, status.zoom, 0);
    assertTrue(texts(main).contains(address));
  }

  /** The toolbar's user button. */
  private View userButton() {
    ViewGroup toolbar = home.getView().findViewById(R.id.toolbar);
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      // The user button is the first ImageButton among the toolbar's direct children.
      if (toolbar.getChildAt(i) instanceof ImageButton) {
        return toolbar.getChildAt(i);
      }
    }
    throw new AssertionError("no user button");
  }

  private void back() {
    // Calls onKeyDown directly, so the screen's own back handling runs and not the framework's
    // default.
    main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
  }
}
