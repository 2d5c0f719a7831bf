package cn.solvavan.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import cn.solvavan.app.ui.activity.OrderLineDetailActivity;
import cn.solvavan.app.util.AppUtils;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the order tests: the member 13800000001 logged in where the home screen located him
 * (the default device position, 150 m from car 1), and orders made on the backend as the app
 * makes them.
 */
public abstract class OrderTestBase extends AppTest {

  protected static final double LAT = 39.915;
  protected static final double LON = 116.404;

  @Before
  public void logInMember() throws Exception {
    AppUtils.isRepeatClick(View.NO_ID); // the screens' repeat-tap filter forgets the last test's tap
    locate(LAT, LON);
    logIn("13800000001");
  }

  @After
  public void resetPosition() {
    System.clearProperty("location.latitude");
    System.clearProperty("location.longitude");
  }

  /** The device at this position, as the home screen's last fix left it. */
  protected static void locate(double lat, double lon) {
    System.setProperty("location.latitude", String.valueOf(lat));
    System.setProperty("location.longitude", String.valueOf(lon));
    MyApplication.currentLocation = new LatLng(lat, lon);
  }

  /** Posts to the backend as the app does; the answer's data. */
  protected JsonObject post(String path, String... params) throws Exception {
    HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
    http.setDoOutput(true);
    StringBuilder form = new StringBuilder();
    for (int i = 0; i < params.length; i += 2) {
      form.append(i == 0 ? "" : "&").append(params[i]).append('=')
          .append(URLEncoder.encode(params[i + 1], "UTF-8"));
    }
    try (OutputStream out = http.getOutputStream()) {
      out.write(form.toString().getBytes(StandardCharsets.UTF_8));
    }
    JsonObject answer = JsonParser.parseReader(
        new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    assertEquals(answer.toString(), "10000", answer.get("code").getAsString());
    return answer.has("data") && answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : null;
  }

  /** Books car 1 as the home screen's car panel does; the order id. */
  protected String book() throws Exception {
    return post("carshare/order/submitNewOrder", "customerId", "1", "vehicleId", "1")
        .get("orderId").getAsString();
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
    Activity trip = open(OrderLineDetailActivity.class,
        new Intent(app(), OrderLineDetailActivity.class).putExtra("orderId", orderId));
    waitFor(() -> texts(trip).contains("北汽EU5/京A·D1001"));
    return trip;
  }

  /** Taps the view and lets the screen handle it. */
  protected static void tap(View view) {
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  protected static void tap(Activity activity, int id) {
    tap(activity.findViewById(id));
  }

  protected static Dialog dialog() {
    return ShadowDialog.getLatestDialog();
  }

  /** The texts of the newest dialog, one string. */
  protected static String dialogText() {
    StringBuilder text = new StringBuilder();
    collect(dialog().getWindow().getDecorView(), text);
    return text.toString();
  }

  private static void collect(View view, StringBuilder text) {
    if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
      text.append(((TextView) view).getText()).append('|');
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), text);
      }
    }
  }
}
