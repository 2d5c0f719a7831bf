/*
 * Opens the home screen with the debug flag set and waits until the log file exists in the app's
 * files directory. A long press on the home title then opens the log screen, which must show
 * logged requests. Sending it must upload exactly the shown text behind a leading marker line.
 */
package cn.solvavan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;
import cn.bagechuxing.app.R;
import cn.solvavan.app.ui.activity.LogActivity;
import cn.solvavan.app.ui.activity.MainActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The diagnostics log: the home title's long press in a debug build. */
public class LogTest extends AppTest {

  @Test
  public void titleLongPressShowsTheLogAndSendsIt() {
    MyApplication.debug = true;
    FragmentActivity main = open(MainActivity.class);
    // The file's existence shows logging has started, so the log screen has something to show.
    waitFor(() -> new File(app().getFilesDir(), "wsm.log").exists());
    main.getSupportFragmentManager().findFragmentById(R.id.fl_content_main).getView()
        .findViewById(R.id.iv_title).performLongClick();
    Activity log = next(main);
    assertEquals(LogActivity.class, log.getClass());
    String shown = ((TextView) log.findViewById(R.id.logtext)).getText().toString();
    assertTrue(shown.contains("Request"));
    log.findViewById(R.id.log_send).performClick();
    waitFor(() -> "日志上传成功".equals(ShadowToast.getTextOfLatestToast()));
    // The first stored upload is read back as UTF-8 text.
    String uploaded = new String(server.uploads.values().iterator().next(), StandardCharsets.UTF_8);
    assertTrue(uploaded.startsWith("{UploadLog}\n" + shown));
  }
}
