package cn.solvavan.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import cn.bagechuxing.app.R;
import cn.solvavan.app.fragment.BaseHomeRentalFragment;
import cn.solvavan.app.fragment.TimeHomeRentalDialogFragment;
import cn.solvavan.app.ui.activity.MainActivity;
import cn.solvavan.app.user.UserPrefs;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the home screen's tests: the home screen opened at the device position, and helpers
 * that run its map and its sliding panel.
 */
public abstract class HomeScreenTest extends AppTest {

  protected MainActivity main;
  protected BaseHomeRentalFragment home;
  private ActivityController<MainActivity> screen;

  @After
  public void closeHome() {
    // its map, position and subscriptions would else run on in the tests after
    if (screen != null) {
      screen.pause().stop().destroy();
    }
  }

  /** Opens the home screen. */
  protected void startHome() {
    screen = start(MainActivity.class, new Intent(app(), MainActivity.class));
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
