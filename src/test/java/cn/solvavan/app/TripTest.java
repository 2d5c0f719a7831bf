/*
 * Follows a booked car from the trip screen: the route and marker on the map, handing navigation
 * to outside map apps, unlocking, locking, honking, returning, cancelling and the return-area map.
 * Each test books through OrderTestBase, opens the trip screen, and reads results from toasts,
 * dialogs, started intents and the order status in the stub backend. The screen's position comes
 * from system properties that locate sets, so moving the user means setting them again. In these
 * tests an order reads status 0 when booked, 10 once unlocked, 30 once returned and 40 once
 * cancelled.
 */
package cn.solvavan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import cn.bagechuxing.app.R;
import cn.solvavan.app.ui.activity.OrderDetailActivity;
import cn.solvavan.app.ui.activity.OrderLineDetailActivity;
import cn.solvavan.app.ui.activity.ReturnAreaActivity;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import java.util.List;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The trip: tracking the booked car, controlling it, cancelling, the return areas. */
public class TripTest extends OrderTestBase {

  @Test
  public void tripScreenTracksTheCarNavigatesToItAndFollowsTheOrder() throws Exception {
    Activity trip = openTrip(book());
    List<String> texts = texts(trip);
    // The full text list serves as the failure message when an expected card text is missing.
    assertTrue(texts.toString(), texts.containsAll(List.of("待取", "15分钟后计费", "¥15/30分钟",
        "北京市东城区王府井大街88号")));
    // The route line is drawn once route planning answers.
    waitFor(() -> overlays(trip).stream().anyMatch(o -> o instanceof Polyline));
    // A marker must sit exactly on the car's stored coordinates.
    assertTrue(overlays(trip).stream().anyMatch(o -> o instanceof Marker
        && ((Marker) o).getPosition().latitude == 39.9158 && ((Marker) o).getPosition().longitude == 116.406));

    // With an app registered for the baidumap scheme, the first chooser row opens walking
    // navigation that starts from the device's position.
    install("com.baidu.BaiduMap", "baidumap");
    chooseNavigation(trip, 0);
    Intent walk = shadowOf(trip).getNextStartedActivity();
    assertTrue(walk.getDataString(), walk.getDataString().startsWith("baidumap://map/walknavi?origin=39.915,116.404"));
    // The second row opens the other registered map app, matched here by its package.
    install("com.autonavi.minimap", "androidamap");
    chooseNavigation(trip, 1);
    assertEquals("com.autonavi.minimap", shadowOf(trip).getNextStartedActivity().getPackage());

    // The backend clock moves 16 minutes ahead, past the 15 minutes named on the card, and 40
    // seconds pass for the screen to pick up the changed order.
    server.clockOffset = 16 * 60000;
    passTime(40);
    assertEquals(OrderDetailActivity.class, next(trip).getClass());
    assertTrue(trip.isFinishing());
  }

  @Test
  public void carIsUnlockedLockedHonkedAndReturned() throws Exception {
    String id = book();
    Activity trip = openTrip(id);
    tap(trip, R.id.tv_open);
    assertTrue(dialogText(), dialogText().contains("开锁后订单将开始计费"));
    tap(dialog().findViewById(R.id.btn_tip_confirm));
    waitFor(() -> "已开车锁".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("10", status(id));
    Activity detail = next(trip);
    assertEquals(OrderDetailActivity.class, detail.getClass());
    waitFor(() -> texts(detail).stream().anyMatch(t -> t.startsWith("开锁码")));

    tap(detail, R.id.tv_close);
    waitFor(() -> "已锁车".equals(ShadowToast.getTextOfLatestToast()));
    // The first vehicle in the backend data must now read locked.
    assertTrue(server.data.getAsJsonArray("vehicles").get(0).getAsJsonObject().get("locked").getAsBoolean());
    tap(detail, R.id.tv_whistle);
    waitFor(() -> "鸣笛成功".equals(ShadowToast.getTextOfLatestToast()));

    tap(detail, R.id.tv_give_back);
    // The return button first shows a notice about return areas; cancelling it leaves the order as
    // it is, and btn_submit then confirms the return.
    assertTrue(dialogText(), dialogText().contains("还车区域"));
    tap(dialog().findViewById(R.id.btn_tip_cancel));
    tap(detail, R.id.btn_submit);
    tap(dialog().findViewById(R.id.btn_tip_confirm));
    waitFor(() -> dialogText().contains("还车成功"));
    assertEquals("30", status(id));
    // Two seconds after the return, the detail screen shows the payment options.
    passTime(2);
    waitFor(() -> detail.findViewById(R.id.layout_pay_option).getVisibility() == View.VISIBLE);
    assertEquals("支付", submitText(detail));
  }

  @Test
  public void unlockFarFromTheCarIsRefusedUntilTheUserWalksUpToIt() throws Exception {
    // 0.015 degrees of latitude north of the default position is about 1.7 km, far from the car.
    locate(39.93, LON);
    String id = book();
    ActivityController<OrderLineDetailActivity> screen = tripScreen(id);
    Activity trip = screen.get();
    tap(trip, R.id.tv_open);
    tap(dialog().findViewById(R.id.btn_tip_confirm));
    // The unlock is refused, and the dialog states the distance to the car.
    waitFor(() -> dialogText().contains("米内再开锁"));
    assertTrue(dialogText(), dialogText().contains("您距离车辆约"));
    assertEquals("0", status(id));

    screen.pause().resume(); // another app looked at on the way
    // Only the latitude is reset, because the longitude was already the default, so the device is
    // back beside the car.
    System.setProperty("location.latitude", String.valueOf(LAT));
    passTime(5);
    Thread.sleep(1000); // the screen drops a second tap on the same button within a second
    unlock(trip, id);
  }

  @Test
  public void beforeTheFirstFixNoRouteIsAwaitedAndNavigationWaitsForTheFix() throws Exception {
    // Both position sources are cleared, so the screen starts with no fix.
    System.setProperty("location.latitude", "");
    MyApplication.currentLocation = null;
    Activity trip = openTrip(book());
    // No route-planning dialog is left waiting for a route that cannot be planned yet.
    assertFalse(routeDialogShown());
    // Navigation without a fix shows a failure toast instead of opening a map app.
    chooseNavigation(trip, 1);
    assertEquals("定位失败", ShadowToast.getTextOfLatestToast());

    System.setProperty("location.latitude", String.valueOf(LAT));
    // Once a fix exists the route is drawn, again with no planning dialog.
    passTime(40);
    waitFor(() -> overlays(trip).stream().anyMatch(o -> o instanceof Polyline));
    assertFalse(routeDialogShown());
  }

  @Test
  public void farFromTheCarTheTripStartsEarly() throws Exception {
    locate(39.93, LON);
    String id = book();
    Activity trip = openTrip(id);
    tap(trip, R.id.tv_open);
    // Far from the car, the unlock dialog's btn_tip_option starts the trip there; the status goes
    // to 10 and the trip screen stays open, with its submit button switched to return.
    tap(dialog().findViewById(R.id.btn_tip_option));
    waitFor(() -> "已完成".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("10", status(id));
    waitFor(() -> "还车".equals(submitText(trip)));
    assertFalse(trip.isFinishing());
  }

  @Test
  public void cancelConfirmsCancelsAndOpensTheOrder() throws Exception {
    String id = book();
    Activity trip = openTrip(id);
    tap(trip, R.id.btn_submit);
    assertTrue(dialogText(), dialogText().contains("24小时内取消订单数不可超过3次"));
    tap(dialog().findViewById(R.id.btn_tip_confirm));
    Activity detail = next(trip);
    assertEquals("40", status(id));
    assertEquals(OrderDetailActivity.class, detail.getClass());
    assertTrue(trip.isFinishing());
    waitFor(() -> texts(detail).contains("北汽EU5/京A·D1001"));
    assertFalse(detail.isFinishing());
  }

  @Test
  public void aFourthCancelInADayIsRefused() throws Exception {
    // Three cancels sent straight to the backend use up the day's limit of three, so the fourth,
    // made through the screen, is refused.
    for (int i = 0; i < 3; i++) {
      post("bagechuxing/order/orderCancel", "customerId", "1", "orderId", book());
    }
    String id = book();
    Activity trip = openTrip(id);
    tap(trip, R.id.btn_submit);
    tap(dialog().findViewById(R.id.btn_tip_confirm));
    waitFor(() -> "24小时内最多可取消3次订单，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    // The refused cancel leaves the order booked and the trip screen open.
    assertEquals("0", status(id));
    assertFalse(trip.isFinishing());
  }

  @Test
  public void returnAreasAreShownAroundTheCarAndTheOrderCardIsThereOnComingBack() throws Exception {
    String id = book();
    ActivityController<OrderLineDetailActivity> screen = tripScreen(id);
    Activity trip = screen.get();
    tap(trip, R.id.tv_give_back);
    tap(dialog().findViewById(R.id.btn_tip_confirm));
    Activity areas = next(trip);
    assertEquals(ReturnAreaActivity.class, areas.getClass());
    // The area map must end with four overlays, exactly one of them a marker.
    waitFor(() -> overlays(areas).size() == 4);
    assertEquals(1, overlays(areas).stream().filter(o -> o instanceof Marker).count());

    // The trip screen goes through a full stop and restart, as on coming back from the area
    // screen, and must still show the order card and unlock the car.
    screen.pause().stop().restart().start().resume();
    waitFor(() -> texts(trip).contains("北汽EU5/京A·D1001"));
    unlock(trip, id);
  }

  /** Unlocks the car from the trip screen's card, as the user confirms it. */
  private void unlock(Activity trip, String id) {
    tap(trip, R.id.tv_open);
    tap(dialog().findViewById(R.id.btn_tip_confirm));
    waitFor(() -> "已开车锁".equals(ShadowToast.getTextOfLatestToast()));
    // After the unlock the backend order reads 10.
    assertEquals("10", status(id));
  }

  private static String submitText(Activity activity) {
    return ((TextView) activity.findViewById(R.id.btn_submit)).getText().toString();
  }

  private static boolean routeDialogShown() {
    // Only dialogs that are still showing count, so a planning dialog that was dismissed earlier
    // does not.
    return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
        && texts(d.getWindow().getDecorView()).contains("路线规划中..."));
  }

  private static List<Overlay> overlays(Activity activity) {
    return ((MapView) activity.findViewById(R.id.bmapView)).getMap().getOverlays();
  }

  /** A map app on the phone that opens the given scheme. */
  private static void install(String packageName, String scheme) {
    // Registers an activity under the package with a VIEW filter for the scheme, so the package
    // manager resolves intents with that scheme to it.
    ComponentName component = new ComponentName(packageName, packageName + ".Main");
    IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    filter.addDataScheme(scheme);
    shadowOf(app().getPackageManager()).addActivityIfNotPresent(component);
    shadowOf(app().getPackageManager()).addIntentFilterForActivity(component, filter);
  }

  /** Opens the navigation chooser and picks a row. */
  private static void chooseNavigation(Activity trip, int row) {
    passTime(1);
    tap(trip, R.id.tv_open_map);
    // The chooser's list is the first visible ListView found in the window's view tree.
    ListView list = find(trip.getWindow().getDecorView(), ListView.class);
    // The row view, its position and its id are all taken from the same row index.
    list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
  }

  private static <T extends View> T find(View view, Class<T> type) {
    // A depth-first search: a view matches only if it has the type and is visible, and the
    // children of a hidden match are still searched.
    if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
      return type.cast(view);
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      T found = find(((ViewGroup) view).getChildAt(i), type);
      if (found != null) {
        return found;
      }
    }
    // Returns null when no visible view of the type exists anywhere in the tree.
    return null;
  }
}
