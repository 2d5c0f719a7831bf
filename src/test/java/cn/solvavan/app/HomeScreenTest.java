package cn.solvavan.app;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import cn.bagechuxing.app.R;
import cn.solvavan.app.callback2.AppConstants;
import cn.solvavan.app.fragment.BaseHomeRentalFragment;
import cn.solvavan.app.fragment.TimeHomeRentalDialogFragment;
import cn.solvavan.app.ui.activity.MainActivity;
import cn.solvavan.app.user.ReturnAreaStore;
import cn.solvavan.app.user.UserPrefs;
import cn.solvavan.app.util.AppUtils;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the home screen's tests: a device whose app starts afresh (the stores and shared fields
 * of the app outlive a test in the same process), the home screen opened at the device position,
 * and helpers that run its map and its sliding panel.
 */
public abstract class HomeScreenTest extends AppTest {

  protected MainActivity main;
  protected BaseHomeRentalFragment home;
  private ActivityController<MainActivity> screen;

  @Before
  public void freshApp() throws Exception {
    // a ButterKnife click turns clicks off until a posted task turns them on, which a test that
    // ended before it ran never does
    Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
    clicks.setAccessible(true);
    clicks.setBoolean(null, true);
    // and a tap within a second of the same button's tap in the test before counts as a repeat
    Field lastClick = AppUtils.class.getDeclaredField("lastClickId");
    lastClick.setAccessible(true);
    lastClick.setLong(null, 0);
    UserPrefs.clearAll();
    ReturnAreaStore.setReturnArea("");
    AppConstants.pending = "";
    MyApplication.currentLocation = null;
    MyApplication.currentCity = null;
    // Robolectric's spinner otherwise reports every setSelection, also of the item already chosen
    System.setProperty("robolectric.useRealSpinnerSelection", "true");
  }

  @After
  public void closeHome() {
    // its map, position and subscriptions would else run on in the tests after
    if (screen != null) {
      screen.pause().stop().destroy();
    }
    System.clearProperty("location.latitude");
    System.clearProperty("location.longitude");
    System.clearProperty("location.city");
    System.clearProperty("location.address");
    System.clearProperty("robolectric.useRealSpinnerSelection");
  }

  /** Opens the home screen. */
  protected void startHome() {
    screen = Robolectric.buildActivity(MainActivity.class).setup();
    main = screen.get();
    home = (BaseHomeRentalFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_content_main);
  }

  /** Opens the home screen and waits until the position has found the city and drawn its cars. */
  protected void openHome() {
    startHome();
    waitFor(() -> !UserPrefs.getCityId().isEmpty() && !markers().isEmpty());
  }

  protected BaiduMap map() {
    return ((MapView) main.findViewById(R.id.bmapView)).getMap();
  }

  protected List<Marker> markers() {
    List<Marker> markers = new ArrayList<>();
    for (Overlay overlay : map().getOverlays()) {
      if (overlay instanceof Marker) {
        markers.add((Marker) overlay);
      }
    }
    return markers;
  }

  /** Taps "一键选车" and waits for the car panel to slide up. */
  protected TimeHomeRentalDialogFragment openCars() {
    main.findViewById(R.id.tv_rental_car).performClick();
    waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_content_map) != null);
    settle();
    return (TimeHomeRentalDialogFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_content_map);
  }

  /** Lets the panel's slide run its frames. */
  protected void settle() {
    View window = main.getWindow().getDecorView();
    Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
    for (int i = 0; i < 3; i++) {
      passTime(1);
      window.draw(canvas);
    }
  }

  /** The screen that the home screen has started. */
  protected String startedScreen() {
    return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
  }
}
