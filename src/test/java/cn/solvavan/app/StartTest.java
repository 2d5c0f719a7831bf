/*
 * Runs the app from its loading screen, through the version check and the splash screen's
 * advertisement banner, to the home screen against the stub backend. Tests first change the
 * backend's version entry or advertisements, then read started intents, dialogs and the downloaded
 * file to see where each path leads. Time is moved on with passTime wherever a screen waits on a
 * delay.
 */
package cn.solvavan.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import cn.solvavan.app.ui.activity.LoadingActivity;
import cn.solvavan.app.ui.activity.MainActivity;
import cn.solvavan.app.ui.activity.StartActivity;
import com.google.gson.JsonElement;
import com.zalleria.library.R;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The app from its launcher: the version check, the splash advertisements, the home screen. */
public class StartTest extends AppTest {

  @Test
  public void startReachesTheHomeScreen() {
    Activity loading = open(LoadingActivity.class);
    Activity start = next(loading);
    assertEquals(StartActivity.class, start.getClass());
    // The banner view's first child is the ViewPager that holds the advertisement images.
    ViewPager banner = (ViewPager) ((ViewGroup) start.findViewById(
        cn.bagechuxing.app.R.id.banner)).getChildAt(0);
    // The first page must show a loaded image before the delay to the home screen begins.
    waitFor(() -> banner.getChildCount() > 0
        && ((ImageView) banner.getChildAt(0)).getDrawable() != null);
    // the delay to the home screen starts once the image loader has reported the first image
    waitFor(() -> {
      // Time moves one second per poll until the splash starts its next screen, so the test does
      // not depend on the exact delay.
      passTime(1);
      return shadowOf(start).peekNextStartedActivity() != null;
    });
    Activity main = next(start);
    assertEquals(MainActivity.class, main.getClass());
    assertNotNull(main.findViewById(cn.bagechuxing.app.R.id.bmapView));
  }

  @Test
  public void closedBeforeItsImageHasLoadedTheSplashOpensTheHomeScreenOnce() {
    Activity loading = open(LoadingActivity.class);
    Intent[] ads = new Intent[1];
    // The loading screen's intent for the splash is captured and then started by hand, so the test
    // drives the splash's lifecycle.
    waitFor(() -> (ads[0] = shadowOf(loading).getNextStartedActivity()) != null);
    ActivityController<StartActivity> start;
    // the backend answers nothing while the test holds it: the image comes after the screen has gone
    synchronized (server) {
      start = start(StartActivity.class, ads[0]);
      // The splash is closed and destroyed before its image can arrive.
      start.get().findViewById(cn.bagechuxing.app.R.id.btn_close).performClick();
      start.pause().stop().destroy();
    }
    ViewPager banner = (ViewPager) ((ViewGroup) start.get().findViewById(
        cn.bagechuxing.app.R.id.banner)).getChildAt(0);
    // The image still lands in the destroyed screen's banner.
    waitFor(() -> ((ImageView) banner.getChildAt(0)).getDrawable() != null);
    // Three seconds let any delayed start run before the intents are counted.
    passTime(3);
    assertEquals(MainActivity.class.getName(),
        shadowOf(start.get()).getNextStartedActivity().getComponent().getClassName());
    // A second queued intent would mean that both the close button and the late image had opened
    // the home screen.
    assertNull(shadowOf(start.get()).getNextStartedActivity());
  }

  @Test
  public void newerVersionDownloadsAndInstallsThePackage() throws Exception {
    // The last argument is 0 here and 1 in the forced test; the dialog's right button reads cancel
    // for the first and exit for the second.
    server.setVersion("2", "2.0", "0");
    Activity loading = open(LoadingActivity.class);
    Dialog dialog = updateDialog();
    assertEquals("版本号：2.0\n更新内容：\n修复已知问题", text(dialog, R.id.tv_content));
    assertEquals("取消", text(dialog, R.id.btn_right));
    // The left button starts the download.
    dialog.findViewById(R.id.btn_left).performClick();
    Intent[] install = new Intent[1];
    waitFor(() -> (install[0] = shadowOf(loading).getNextStartedActivity()) != null);
    // The package is offered to the installer through a content URI from the app's file provider.
    assertEquals(Intent.ACTION_VIEW, install[0].getAction());
    assertEquals("application/vnd.android.package-archive", install[0].getType());
    assertEquals("content://cn.solvavan.app.fileprovider/download/update_2.apk",
        install[0].getData().toString());
    File apk = new File(loading.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update_2.apk");
    // The saved file must match the backend's package byte for byte.
    assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/update/app-release.apk")),
        Files.readAllBytes(apk.toPath()));
    assertTrue(loading.isFinishing());
  }

  @Test
  public void forcedUpdateExitsOnTheSecondButton() {
    server.setVersion("2", "2.0", "1");
    Activity loading = open(LoadingActivity.class);
    Dialog dialog = updateDialog();
    assertEquals("退出", text(dialog, R.id.btn_right));
    dialog.findViewById(R.id.btn_right).performClick();
    // One second passes so that a delayed finish can run; afterwards no further screen may have
    // been started.
    passTime(1);
    assertTrue(loading.isFinishing());
    assertNull(shadowOf(loading).getNextStartedActivity());
  }

  @Test
  public void noAdvertisementWithAnImageGoesStraightHome() {
    // With every advertisement's image path cleared, the splash has nothing to show and the
    // loading screen goes straight home.
    for (JsonElement ad : server.data.getAsJsonArray("advertisements")) {
      ad.getAsJsonObject().addProperty("imagesPath", "");
    }
    assertEquals(MainActivity.class, next(open(LoadingActivity.class)).getClass());
  }

  private static Dialog updateDialog() {
    // The dialog appears only after the version answer arrives, so it is polled for.
    waitFor(() -> ShadowDialog.getLatestDialog() != null);
    return ShadowDialog.getLatestDialog();
  }

  private static String text(Dialog dialog, int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }
}
