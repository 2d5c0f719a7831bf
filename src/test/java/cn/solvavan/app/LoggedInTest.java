package cn.solvavan.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import org.junit.After;
import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;

/**
 * Base of the tests of the member's own screens: the seeded member 13800000001 logged in, and taps
 * on the views that ButterKnife binds.
 */
public abstract class LoggedInTest extends AppTest {

  @Before
  public void logInMember() throws Exception {
    logIn("13800000001");
  }

  /**
   * A bound view drops taps until the main looper has run after the last one; each test has a new
   * looper, so a tap that ended a test would leave the next one's taps dropped.
   */
  @Before
  @After
  public void takeTaps() {
    ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
  }

  /** Taps the view once the main looper has run, as a user's next tap comes after a frame. */
  protected static void tap(View view) {
    shadowOf(Looper.getMainLooper()).idle();
    view.performClick();
  }

  protected static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }
}
