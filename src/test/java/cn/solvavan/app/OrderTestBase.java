package cn.solvavan.app;


import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import cn.solvavan.app.ui.activity.OrderLineDetailActivity;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;
import org.junit.Before;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the order tests: the member 13800000001 logged in where the home screen located him
 * (the default device position, 150 m from car 1), and orders made on the backend as the app
 * makes them.
 */
public abstract class OrderTestBase extends LoggedInTest {

  protected static final double LAT = 39.915;
  protected static final double LON = 116.404;

  @Before
  public void locateDevice() {
    locate(LAT, LON);
  }

  /** The device at this position, as the home screen's last fix left it. */
  protected static void locate(double lat, double lon) {
    System.setProperty("location.latitude", String.valueOf(lat));
    System.setProperty("location.longitude", String.valueOf(lon));
    MyApplication.currentLocation = new LatLng(lat, lon);
  }

  /** Books car 1 as the home screen's car panel does; the order id. */
  protected String book() throws Exception {
    return post("carshare/order/submitNewOrder", "customerId", "1", "vehicleId", "1")
        .getAsJsonObject("data").get("orderId").getAsString();
  }

  /** An order booked, unlocked and returned where the user stands: awaiting payment. */
  protected String returnedOrder() throws Exception {
    String id = book();
    for (String type : new String[] {"1", "3"}) {
      post("bagechuxing/operation/lock", "customerId", "1", "orderId", id, "type", type,
          "lat", String.valueOf(LAT), "lon", String.valueOf(LON));
    }
    return id;
  }

  protected JsonObject order(String id) {
    for (int i = 0; i < server.data.getAsJsonArray("orders").size(); i++) {
      JsonObject order = server.data.getAsJsonArray("orders").get(i).getAsJsonObject();
      if (order.get("id").getAsString().equals(id)) {
        return order;
      }
    }
    return null;
  }

  protected String status(String id) {
    return order(id).get("orderstatus").getAsString();
  }

  protected static Activity openTrip(String orderId) {
    return tripScreen(orderId).get();
  }

  /** The order's trip screen once it shows the car; its controller runs the lifecycle on. */
  protected static ActivityController<OrderLineDetailActivity> tripScreen(String orderId) {
    ActivityController<OrderLineDetailActivity> screen = start(OrderLineDetailActivity.class,
        new Intent(app(), OrderLineDetailActivity.class).putExtra("orderId", orderId));
    waitFor(() -> texts(screen.get()).contains("北汽EU5/京A·D1001"));
    return screen;
  }

  protected static void tap(Activity activity, int id) {
    tap(activity.findViewById(id));
  }

  protected static Dialog dialog() {
    return ShadowDialog.getLatestDialog();
  }

  /** The texts of the newest dialog, one string. */
  protected static String dialogText() {
    return String.join("|", texts(dialog().getWindow().getDecorView()));
  }
}
