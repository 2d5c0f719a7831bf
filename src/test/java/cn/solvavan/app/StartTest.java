package cn.solvavan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import cn.solvavan.app.ui.activity.LoadingActivity;
import cn.solvavan.app.ui.activity.MainActivity;
import cn.solvavan.app.ui.activity.StartActivity;
import org.junit.Test;

/** The app from its launcher: the version check, the splash advertisements, the home screen. */
public class StartTest extends AppTest {

  @Test
  public void startReachesTheHomeScreen() {
    Activity loading = open(LoadingActivity.class);
    Activity start = next(loading);
    assertEquals(StartActivity.class, start.getClass());
    passTime(3);
    Activity main = next(start);
    assertEquals(MainActivity.class, main.getClass());
    assertNotNull(main.findViewById(cn.bagechuxing.app.R.id.bmapView));
  }
}
