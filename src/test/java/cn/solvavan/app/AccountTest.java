/*
 * Drives the login, registration and password-reset screens against the backend server that
 * AppTest starts, checking what each flow writes to UserPrefs and to the server's data. Each test
 * starts on a fresh LoginActivity and moves on through next, which waits for the screen the
 * current one starts and opens it. Views are tapped through click, which records the last tapped
 * id in a static field so that a repeated tap on the same view waits a second of real time and is
 * not dropped. The form-check tests tap with a field wrong, expect a toast and expect no dialog,
 * since a request would show its loading dialog.
 */
package cn.solvavan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import cn.bagechuxing.app.R;
import cn.solvavan.app.ui.activity.AgreeMentActivity;
import cn.solvavan.app.ui.activity.FindPasswordActivity;
import cn.solvavan.app.ui.activity.LoginActivity;
import cn.solvavan.app.ui.activity.MainActivity;
import cn.solvavan.app.ui.activity.RegistActivity;
import cn.solvavan.app.ui.activity.UserInfoTokenActivity;
import cn.solvavan.app.user.UserPrefs;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging in, registering with a code and resetting a forgotten password, with their forms' checks. */
public class AccountTest extends AppTest {

  /**
   * The toast that login, registration and password reset each show for a password they refuse, as
   * "12" and "abc" below trigger it.
   */
  private static final String NOTICE = "密码须为6-16位字母或数字";

  /**
   * Static because click is static; it is never reset, so it carries over from one test to the
   * next in the same JVM, and a test whose first tap hits the id the last test ended on waits a
   * second too.
   */
  private static int lastTapped;
  private LoginActivity login;

  @Before
  public void openLogin() {
    // Every test starts here; screens that are not reached from login are opened on their own.
    login = open(LoginActivity.class);
  }

  @Test
  public void logInStoresTheUserAndReturnsHome() {
    fill(login, R.id.et_login_phone, "13800000001");
    fill(login, R.id.pvl_login_password, "123456");
    click(login, R.id.btn_login_confrim);
    // next waits for the started intent, so this also proves that the login answer arrived on
    // Volley's threads and was handled.
    assertEquals(MainActivity.class, next(login).getClass());
    assertEquals("1", UserPrefs.getUserId());
    assertEquals("13800000001", UserPrefs.getUserMobile());
  }

  @Test
  public void wrongPasswordShowsTheBackendsMessage() {
    fill(login, R.id.et_login_phone, "13800000001");
    fill(login, R.id.pvl_login_password, "654321");
    click(login, R.id.btn_login_confrim);
    waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    // The failed login stores nothing, so the id stays at the logged-out value "-1" that AppTest's
    // clearAll leaves.
    assertEquals("-1", UserPrefs.getUserId());
  }

  @Test
  public void loginFormChecksSendNothing() {
    fill(login, R.id.et_login_phone, "1380000");
    // A seven-digit phone fails before the password is looked at.
    checks(login, R.id.btn_login_confrim, "请输入正确的手机号");
    fill(login, R.id.et_login_phone, "13800000001");
    fill(login, R.id.pvl_login_password, "12");
    // The same button tapped twice in a row, so click sleeps a second before this tap.
    checks(login, R.id.btn_login_confrim, NOTICE);
  }

  @Test
  public void registerSendsACodeCountsDownAndGoesOnToIdentity() {
    Activity regist = register();
    click(regist, R.id.tv_protocol);
    // The agreement page is loaded from the test server's base URL, not from a fixed host.
    assertEquals(server.baseUrl() + "carshare/jsp/common/protocol.jsp", page(next(regist)));
    fill(regist, R.id.et_regist_phone, "13900000009");
    click(regist, R.id.tv_regist_sendmail);
    TextView send = regist.findViewById(R.id.tv_regist_sendmail);
    // The button is disabled once the backend has answered the send request, which ends the wait.
    waitFor(() -> !send.isEnabled());
    // Two seconds on the looper clock let the countdown rewrite the button's text.
    passTime(2);
    assertTrue(send.getText().toString().endsWith("秒"));
    // The code is read back from the server's data, so the test does not depend on how the backend
    // picks it.
    fill(regist, R.id.et_regist_inputcode, code("13900000009"));
    fill(regist, R.id.et_regist_nickname, "赵六");
    fill(regist, R.id.pvl_regist_password, "abc123");
    fill(regist, R.id.pvl_regist_password2, "abc123");
    fill(regist, R.id.pvl_regist_invite_code, "ZS0001");
    click(regist, R.id.btn_regist_confrim);
    assertEquals(UserInfoTokenActivity.class, next(regist).getClass());
    // The new user's record on the server shows what the form sent: its id is the one stored
    // locally, and it holds the password and invite code.
    JsonObject user = server.user("13900000009");
    assertEquals(user.get("id").getAsString(), UserPrefs.getUserId());
    assertEquals("abc123", user.get("password").getAsString());
    assertEquals("ZS0001", user.get("recommendcode").getAsString());
  }

  @Test
  public void registerFormChecksSendNothing() {
    Activity regist = register();
    checks(regist, R.id.tv_regist_sendmail, "请输入正确的手机号");
    fill(regist, R.id.et_regist_phone, "13900000009");
    // With a phone but no code requested yet, the confirm button refuses before anything else is
    // checked.
    checks(regist, R.id.btn_regist_confrim, "请获取验证码");
    click(regist, R.id.tv_regist_sendmail);
    waitFor(() -> !regist.findViewById(R.id.tv_regist_sendmail).isEnabled());
    // The send request showed a loading dialog; clearing it lets the next checks' assertNull see
    // only dialogs that later taps open.
    ShadowDialog.reset();
    checks(regist, R.id.btn_regist_confrim, "请输入验证码");
    fill(regist, R.id.et_regist_inputcode, code("13900000009"));
    fill(regist, R.id.pvl_regist_password, "abc123");
    fill(regist, R.id.pvl_regist_password2, "abc124");
    checks(regist, R.id.btn_regist_confrim, "两次密码不一致");
    fill(regist, R.id.pvl_regist_password, "abc");
    fill(regist, R.id.pvl_regist_password2, "abc");
    checks(regist, R.id.btn_regist_confrim, NOTICE);
    // None of the refused confirms created the user.
    assertNull(server.user("13900000009"));
  }

  @Test
  public void resetPasswordAndTheNewOneLogsIn() {
    click(login, R.id.tv_login_findpwd);
    Activity find = next(login);
    fill(find, R.id.et_findpwd_phone, "13800000002");
    click(find, R.id.tv_findpwd_sendmail);
    EditText code = find.findViewById(R.id.et_findpwd_inputcode);
    // The find-password screen fills the code field itself once the backend answers, so the wait
    // ends when the field has text.
    waitFor(() -> code.getText().length() > 0);
    assertEquals(code("13800000002"), code.getText().toString());
    assertFalse(find.findViewById(R.id.tv_findpwd_sendmail).isEnabled());
    fill(find, R.id.et_findpwd_inputpwd, "abc123");
    fill(find, R.id.et_findpwd_confrimpwd, "abc123");
    click(find, R.id.ripple_findpwd_confrim);
    Activity again = next(find);
    // After a reset the screen returns to a new LoginActivity, not to the one the test opened.
    assertEquals(LoginActivity.class, again.getClass());
    fill(again, R.id.et_login_phone, "13800000002");
    fill(again, R.id.pvl_login_password, "abc123");
    click(again, R.id.btn_login_confrim);
    assertEquals(MainActivity.class, next(again).getClass());
    // User "13800000002" has id "2" on the server; logging in with the new password proves the
    // reset was stored.
    assertEquals("2", UserPrefs.getUserId());
  }

  @Test
  public void findPasswordFormChecksSendNothing() {
    Activity find = open(FindPasswordActivity.class);
    checks(find, R.id.tv_findpwd_sendmail, "请输入手机号");
    fill(find, R.id.et_findpwd_phone, "1380000");
    checks(find, R.id.tv_findpwd_sendmail, "请输入正确的手机号");
    fill(find, R.id.et_findpwd_phone, "13800000002");
    checks(find, R.id.ripple_findpwd_confrim, "您还没有输入验证码");
    fill(find, R.id.et_findpwd_inputcode, "123456");
    checks(find, R.id.ripple_findpwd_confrim, "请输入新密码");
    fill(find, R.id.et_findpwd_inputpwd, "abc123");
    checks(find, R.id.ripple_findpwd_confrim, "请确认新密码");
    fill(find, R.id.et_findpwd_confrimpwd, "abc124");
    checks(find, R.id.ripple_findpwd_confrim, "两次密码不一致");
    fill(find, R.id.et_findpwd_inputpwd, "abc");
    fill(find, R.id.et_findpwd_confrimpwd, "abc");
    checks(find, R.id.ripple_findpwd_confrim, NOTICE);
    // No "codes" entry in the server's data means no code was ever requested.
    assertNull(server.data.get("codes"));
  }

  /** RegistActivity as the login screen's menu item "注册" opens it. */
  private Activity register() {
    // Runs pending layout so that the menu item exists in the view tree before it is searched for.
    shadowOf(Looper.getMainLooper()).idle();
    tap(login.getWindow().getDecorView(), "注册");
    // If tap found no view with that text, nothing starts and next fails with a timeout.
    Activity regist = next(login);
    assertEquals(RegistActivity.class, regist.getClass());
    return regist;
  }

  /** The code that the backend last sent to the phone. */
  private String code(String phone) {
    // Returns the first entry in the "codes" array whose phone matches.
    for (JsonElement sent : server.data.getAsJsonArray("codes")) {
      if (phone.equals(sent.getAsJsonObject().get("phone").getAsString())) {
        return sent.getAsJsonObject().get("code").getAsString();
      }
    }
    throw new AssertionError("no code sent to " + phone);
  }

  /** Taps the menu item, in the screen's action bar, that shows the text. */
  private static boolean tap(View view, String text) {
    // Depth-first over the whole tree: a TextView whose text equals the given one is clicked, and
    // performClick's result ends the search.
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      return view.performClick();
    }
    // The loop condition tests for a ViewGroup on each pass, so a leaf view skips the loop and
    // returns false.
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      if (tap(((ViewGroup) view).getChildAt(i), text)) {
        return true;
      }
    }
    return false;
  }

  /** Taps the view and asserts that the screen shows the message and sends no request. */
  private static void checks(Activity screen, int id, String message) {
    click(screen, id);
    assertEquals(message, ShadowToast.getTextOfLatestToast());
    // A null latest dialog means the tap showed no loading dialog, so it sent no request.
    assertNull(ShadowDialog.getLatestDialog());
  }

  /**
   * Taps the view, a second after the last tap where it was the last one tapped (the screens drop
   * a repeated tap within a second of real time).
   */
  static void click(Activity screen, int id) {
    if (id == lastTapped) {
      try {
        // The screens' repeat-tap filter runs on real time, so the looper clock can't be advanced
        // instead.
        Thread.sleep(1000);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    lastTapped = id;
    screen.findViewById(id).performClick();
    // Runs the work the click posted, so that toasts and started intents are there for the
    // caller's asserts.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Types into the field, or into the one field of a password layout. */
  static void fill(Activity screen, int id, String text) {
    // A password layout is a ViewGroup whose first child is its EditText; any other id must be an
    // EditText itself, or the cast fails.
    View field = screen.findViewById(id);
    ((EditText) (field instanceof EditText ? field : ((ViewGroup) field).getChildAt(0))).setText(text);
  }

  /** The page that the agreement screen loads. */
  static String page(Activity agreement) {
    assertEquals(AgreeMentActivity.class, agreement.getClass());
    // The URL the agreement screen's WebView was last told to load.
    return shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl();
  }
}
