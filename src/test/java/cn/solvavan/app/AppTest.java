package cn.solvavan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import cn.solvavan.app.bean.LoginedBean;
import cn.solvavan.app.callback2.AppConstants;
import cn.solvavan.app.user.ReturnAreaStore;
import cn.solvavan.app.user.UserPrefs;
import cn.solvavan.app.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import commonlibrary.request.ApiRequest;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Base of the app's tests: the backend stand-in on a free port, a device with an id and the
 * permissions that the app asks for, and helpers that run the screens as the app joins them.
 * With -Dapp.print=true each screen that opens is printed with the texts that it shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

  protected static final String[] PERMISSIONS = {
      "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION",
      "android.permission.ACCESS_COARSE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE",
      "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CALL_PHONE"};

  protected BackendServer server;

  @Before
  public void startBackend() throws Exception {
    server = new BackendServer(Integer.getInteger("app.port", 0),
        Paths.get("stubs/server/data.json")).start();
    ApiRequest.baseUrl = server.baseUrl();
    Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
    shadowOf(app()).grantPermissions(PERMISSIONS);
    // State that outlives a test in one JVM: the app's stores and shared fields, the screens'
    // repeat-tap filter (on real time), and a bound view, which drops taps until the looper that
    // ended the last test would have run.
    UserPrefs.clearAll();
    ReturnAreaStore.setReturnArea("");
    AppConstants.rentalCityId = "";
    MyApplication.currentLocation = null;
    MyApplication.currentCity = null;
    AppUtils.isRepeatClick(View.NO_ID);
    ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    // Robolectric's spinner otherwise reports every setSelection, also of the item already chosen.
    System.setProperty("robolectric.useRealSpinnerSelection", "true");
  }

  @After
  public void stopBackend() {
    server.stop();
    for (String setting : new String[] {"latitude", "longitude", "city", "address"}) {
      System.clearProperty("location." + setting);
    }
  }

  protected static Application app() {
    return RuntimeEnvironment.getApplication();
  }

  /** Runs the main looper until the condition holds; the backend answers on Volley's threads. */
  protected static void waitFor(BooleanSupplier condition) {
    boolean held = condition.getAsBoolean();
    for (int i = 0; i < 1500 && !held; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
      held = condition.getAsBoolean();
    }
    assertTrue("timed out", held);
  }

  /** Lets the main looper's clock run on, for the screens' delays and timers. */
  protected static void passTime(long seconds) {
    ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
  }

  protected static <T extends Activity> T open(Class<T> type) {
    return open(type, new Intent(app(), type));
  }

  protected static <T extends Activity> T open(Class<T> type, Intent intent) {
    return start(type, intent).get();
  }

  /** Opens the screen; its controller runs the screen's lifecycle on. */
  protected static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
    ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
    print(screen.get());
    return screen;
  }

  /** Waits for the screen that the given one starts, and opens it. */
  @SuppressWarnings("unchecked")
  protected static Activity next(Activity from) {
    Intent[] started = new Intent[1];
    waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
    try {
      return open((Class<Activity>) Class.forName(started[0].getComponent().getClassName()),
          started[0]);
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  /** Taps the view between two frames: a user's tap comes after the screen has run. */
  protected static void tap(View view) {
    shadowOf(Looper.getMainLooper()).idle();
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  protected static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** Posts to the backend as the app does; the answer, which must be a success. */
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
    return answer;
  }

  /** Logs the user in as LoginActivity does with the backend's answer. */
  protected void logIn(String mobile) throws Exception {
    UserPrefs.saveLoginInfo(new Gson().fromJson(
        post("evgo/customer/login", "username", mobile, "password", "123456"), LoginedBean.class));
  }

  /** The texts that the screen shows. */
  protected static List<String> texts(Activity activity) {
    return texts(activity.getWindow().getDecorView());
  }

  protected static List<String> texts(View root) {
    List<String> texts = new ArrayList<>();
    collect(root, texts);
    return texts;
  }

  private static void collect(View view, List<String> texts) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }

  private static void print(Activity activity) {
    if (Boolean.getBoolean("app.print")) {
      shadowOf(Looper.getMainLooper()).idle();
      System.out.println("== " + activity.getClass().getSimpleName() + " " + texts(activity));
    }
  }
}
