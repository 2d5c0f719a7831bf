/*
 * Checks the settings screen for a logged-in user: its rows and the screens they open, changing
 * the password on the update screen, logging out and switching account. Clicks, text entry and
 * page reading go through AccountTest's helpers. Results are read from toasts, dialogs, the user
 * id in UserPrefs and the stub backend's user record. The tests treat a stored user id of -1 as
 * logged out and 1 as still logged in.
 */
package cn.solvavan.app;

import static cn.solvavan.app.AccountTest.click;
import static cn.solvavan.app.AccountTest.fill;
import static cn.solvavan.app.AccountTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;
import cn.bagechuxing.app.R;
import cn.solvavan.app.ui.activity.AboutUsActivity;
import cn.solvavan.app.ui.activity.BindCardStepOneActivity;
import cn.solvavan.app.ui.activity.BindCardStepThreeActivity;
import cn.solvavan.app.ui.activity.BindCardStepTwoActivity;
import cn.solvavan.app.ui.activity.BindMobilePhoneActivity;
import cn.solvavan.app.ui.activity.LoginActivity;
import cn.solvavan.app.ui.activity.MainActivity;
import cn.solvavan.app.ui.activity.MemberManagementActivity;
import cn.solvavan.app.ui.activity.SettingActivity;
import cn.solvavan.app.user.UserPrefs;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen: its rows, changing the password with its checks, and logging out. */
public class SettingTest extends AppTest {

  /**
   * The screen opened in setup; the first test reaches its own copy through the member screen.
   */
  private Activity setting;

  @Before
  public void openSetting() throws Exception {
    logIn("13800000001");
    setting = open(SettingActivity.class);
  }

  @Test
  public void changedPasswordClosesTheMemberScreensAndOpensLogin() {
    // The member screen is opened first, so the test can check that a password change closes it as
    // well as settings.
    Activity member = open(MemberManagementActivity.class);
    // Settings is reached through the member screen's menu item, so both screens are on the stack
    // when the change finishes.
    shadowOf(member).clickMenuItem(R.id.action_set);
    Activity setting = next(member);
    click(setting, R.id.rl_edi_pass);
    Activity update = next(setting);
    fill(update, R.id.et_ond_pas, "123456");
    fill(update, R.id.et_new_pas, "abc123");
    fill(update, R.id.et_update_pas_again, "abc123");
    click(update, R.id.ripple_findpwd_confrim);
    // The update screen finishes only after the change request returns, so the checks below wait
    // for it.
    waitFor(update::isFinishing);
    assertTrue(setting.isFinishing() && member.isFinishing());
    assertEquals("-1", UserPrefs.getUserId());
    assertEquals(LoginActivity.class, next(update).getClass());
    // The backend user record holds the new password, so the change reached the backend.
    assertEquals("abc123", server.user("13800000001").get("password").getAsString());
  }

  @Test
  public void changePasswordChecksSendNothing() {
    click(setting, R.id.rl_edi_pass);
    Activity update = next(setting);
    // Each step fixes the field named by the last message and clicks again, so the messages give
    // the order of checks: old password present, its length, new present, its length, repeat
    // present, repeat equal.
    checks(update, "请输入登录密码");
    // Two characters fail the 6 to 16 letter-or-digit rule, as "abc" does for the new password
    // below.
    fill(update, R.id.et_ond_pas, "12");
    checks(update, "密码须为6-16位字母或数字");
    // 123457 passes every local check but is not the stored password, which the first test shows
    // to be 123456, so only the backend can reject it.
    fill(update, R.id.et_ond_pas, "123457");
    checks(update, "请输入新密码");
    fill(update, R.id.et_new_pas, "abc");
    checks(update, "密码须为6-16位字母或数字");
    fill(update, R.id.et_new_pas, "abc123");
    checks(update, "请再次输入新密码");
    fill(update, R.id.et_update_pas_again, "abc124");
    checks(update, "两次输入的密码不一致");
    fill(update, R.id.et_update_pas_again, "abc123");
    click(update, R.id.ripple_findpwd_confrim);
    waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
    // The user stays logged in after the rejected change.
    assertEquals("1", UserPrefs.getUserId());
  }

  @Test
  public void rowsShowTheVersionAndOpenTheirScreens() {
    assertEquals("1.0", ((TextView) setting.findViewById(R.id.version)).getText().toString());
    click(setting, R.id.rl_user_xieyi);
    // The agreement row opens a page at the backend base URL plus the protocol path.
    assertEquals(server.baseUrl() + "app/jsp/common/protocol.jsp", page(next(setting)));
    click(setting, R.id.rl_about_us);
    assertEquals(AboutUsActivity.class, next(setting).getClass());
    click(setting, R.id.rl_bind_phone);
    assertEquals(BindMobilePhoneActivity.class, next(setting).getClass());
    click(setting, R.id.rl_bind_card);
    Activity one = next(setting);
    assertEquals(BindCardStepOneActivity.class, one.getClass());
    // Card binding runs through three screens, and each next-step button opens the following one.
    click(one, R.id.ripple_next_step);
    Activity two = next(one);
    assertEquals(BindCardStepTwoActivity.class, two.getClass());
    click(two, R.id.ripple_next_step);
    Activity three = next(two);
    assertEquals(BindCardStepThreeActivity.class, three.getClass());
    click(three, R.id.ripple_done);
    assertEquals("完成", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void logOutClearsTheUserAndReturnsHome() {
    // tv_cancel asks for confirmation in a dialog, and its right button confirms the logout.
    click(setting, R.id.tv_cancel);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("确定退出吗？", ((TextView) dialog.findViewById(com.zalleria.library.R.id.tv_content))
        .getText().toString());
    dialog.findViewById(com.zalleria.library.R.id.btn_right).performClick();
    assertEquals("-1", UserPrefs.getUserId());
    assertEquals(MainActivity.class, next(setting).getClass());
  }

  @Test
  public void switchAccountClearsTheUserAndCloses() {
    // rl_exit clears the user and closes settings with no dialog.
    click(setting, R.id.rl_exit);
    assertTrue(setting.isFinishing());
    assertEquals("-1", UserPrefs.getUserId());
  }

  /** Taps the confirm button and asserts that the screen shows the message and sends nothing. */
  private static void checks(Activity update, String message) {
    click(update, R.id.ripple_findpwd_confrim);
    assertEquals(message, ShadowToast.getTextOfLatestToast());
    // A null latest dialog shows that the click opened none, which the test takes to mean nothing
    // was sent.
    assertNull(ShadowDialog.getLatestDialog());
  }
}
