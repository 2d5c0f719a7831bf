/*
 * Tests the member centre as one seeded member and identity verification as another, against the
 * test server's data. openCentre and openIdentity log in, open the screen and wait until its data
 * has loaded. Tests change server.user(...) entries to steer what the backend answers, then read
 * those entries and server.uploads back to see what was sent. pickPhoto drives the photo chooser
 * and returns a gallery result, and EmptyGallery stands in for a gallery whose query finds no
 * rows.
 */
package cn.solvavan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import cn.bagechuxing.app.R;
import cn.solvavan.app.ui.activity.CouponActivity;
import cn.solvavan.app.ui.activity.InvoiceActivity;
import cn.solvavan.app.ui.activity.JfActivity;
import cn.solvavan.app.ui.activity.MemberManagementActivity;
import cn.solvavan.app.ui.activity.OrderListActivity;
import cn.solvavan.app.ui.activity.UserInfoTokenActivity;
import cn.solvavan.app.ui.activity.WebActivity;
import cn.solvavan.app.ui.activity.WebsiteLetterActivity;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The member centre (profile, rows, avatar, customer service) and identity verification. */
public class MemberTest extends AppTest {

  /**
   * An ID number the screen accepts, used wherever the ID check must pass.
   */
  private static final String ID = "11010519491231002X";

  @Test
  public void centreShowsTheProfileReloadsOnReturnAndOpensEachRow() throws Exception {
    ActivityController<MemberManagementActivity> controller = openCentre();
    MemberManagementActivity member = controller.get();
    assertTrue(texts(member).containsAll(Arrays.asList("13800000001", "邀请码：ZS0001", "200", "已认证")));
    assertEquals(View.VISIBLE, member.findViewById(R.id.iv_vip).getVisibility());
    // rows and screens pair up by index: tapping rows[i] must start screens[i].
    int[] rows = {R.id.ll_member_management_coupon, R.id.ll_member_management_jifen,
        R.id.ll_member_management_websiteletter, R.id.ll_order, R.id.ll_fp, R.id.ll_userinfo_token,
        R.id.ll_help};
    Class<?>[] screens = {CouponActivity.class, JfActivity.class, WebsiteLetterActivity.class,
        OrderListActivity.class, InvoiceActivity.class, UserInfoTokenActivity.class, WebActivity.class};
    // Kept after the loop so the last intent, the help row's, can be checked for its url.
    Intent started = null;
    for (int i = 0; i < rows.length; i++) {
      tap(member.findViewById(rows[i]));
      started = shadowOf(member).getNextStartedActivity();
      assertEquals(screens[i].getName(), started.getComponent().getClassName());
    }
    assertEquals(server.baseUrl() + "app/jsp/customer/helpView.jsp", started.getStringExtra("url"));
    // After remainmoney is changed on the server, the shown amount moves from ¥520.00 to ¥120.00
    // only if the centre fetches the profile again on resume.
    server.user("13800000001").addProperty("remainmoney", 100);
    controller.pause().resume();
    waitFor(() -> texts(member).contains("¥120.00"));
  }

  @Test
  public void pickedAvatarIsUploadedAndSaved() throws Exception {
    MemberManagementActivity member = openCentre().get();
    // Registers EmptyGallery under the "media" authority, so the content uri in the next call
    // resolves to it and its query returns no rows.
    Robolectric.setupContentProvider(EmptyGallery.class, "media");
    pickPhoto(member, R.id.iv_member_management_portrait, Uri.parse("content://media/external/images/media/7"));
    assertEquals("获取照片失败，请重新尝试", ShadowToast.getTextOfLatestToast());
    // This time a real file uri; success shows as the member's imgpath moving under files/upload/,
    // with an upload stored under that same key.
    pickPhoto(member, R.id.iv_member_management_portrait);
    waitFor(() -> server.user("13800000001").get("imgpath").getAsString().startsWith("files/upload/"));
    assertTrue(server.uploads.containsKey(server.user("13800000001").get("imgpath").getAsString()));
  }

  @Test
  public void serviceRowAsksThenDialsTheHotline() throws Exception {
    MemberManagementActivity member = openCentre().get();
    // The service row first asks in a dialog; its right button confirms, and the started intent
    // only dials, it does not call.
    tap(member.findViewById(R.id.rl_set_one));
    tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
    Intent dial = shadowOf(member).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:4000000000", dial.getDataString());
  }

  @Test
  public void identityUploadsThreePhotosAndIsSubmitted() throws Exception {
    UserInfoTokenActivity screen = openIdentity("提交认证");
    pickAllPhotos(screen);
    submit(screen, "李四", ID);
    // Success is shown in a tip dialog rather than a toast, so tipMessage reads it.
    waitFor(() -> "提交成功喽，\n一个小时内认证噢。".equals(tipMessage()));
    // One upload per photo: the licence, the hand-held ID and the ID card give three.
    assertEquals("1", server.user("13800000002").get("identityApprove").getAsString());
    assertEquals(3, server.uploads.size());
    UserInfoTokenActivity again = openIdentity("已认证");
    // The reopened screen masks the ID: the first three and last four of its 18 characters stay
    // and the 11 between become stars.
    assertEquals("110***********002X", ((TextView) again.findViewById(R.id.et_user_num)).getText().toString());
  }

  @Test
  public void identityChecksShowTheirMessageAndSendNothing() throws Exception {
    UserInfoTokenActivity screen = openIdentity("提交认证");
    // The checks run in order, name, then ID number, then licence photo, and each stops the submit
    // before anything is sent, as the missing idCardNo shows.
    submit(screen, "", ID);
    assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
    submit(screen, "李四", "110101199003071234");
    assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
    submit(screen, "李四", ID);
    assertEquals("请选择驾驶证图片", ShadowToast.getTextOfLatestToast());
    assertFalse(server.user("13800000002").has("idCardNo"));
    // A driving licence kept on the backend counts, and the other two photos are still asked for.
    JsonObject user = server.user("13800000002");
    // Clearing identityApprove while keeping a name and a licence image makes the member
    // unverified with a licence already held on the backend.
    user.addProperty("identityApprove", "");
    user.addProperty("idName", "李四");
    user.addProperty("driverLicenseImg", "files/ids/sample.png");
    UserInfoTokenActivity kept = open(UserInfoTokenActivity.class);
    // Waiting for the name shows the reopened screen has loaded the kept data.
    waitFor(() -> texts(kept).contains("李四"));
    submit(kept, "李四", ID);
    // The kept licence passes its check, so the next one, the hand-held ID photo, fails.
    assertEquals("请选择手持身份证图片", ShadowToast.getTextOfLatestToast());
    assertFalse(server.user("13800000002").has("idCardNo"));
  }

  @Test
  public void identityApprovedMeanwhileIsRefusedWithTheBackendsMessage() throws Exception {
    UserInfoTokenActivity screen = openIdentity("提交认证");
    pickAllPhotos(screen);
    // Approval is set on the server after the photos are picked, so every check on the screen
    // passes and the refusal comes from the backend.
    server.user("13800000002").addProperty("identityApprove", "1");
    submit(screen, "李四", ID);
    waitFor(() -> "您已通过实名认证".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(server.user("13800000002").has("idCardNo"));
  }

  /**
   * Started through a controller so tests can pause and resume the centre; ¥520.00 on screen shows
   * the profile has loaded.
   */
  private ActivityController<MemberManagementActivity> openCentre() throws Exception {
    logIn("13800000001");
    ActivityController<MemberManagementActivity> controller =
        start(MemberManagementActivity.class, new Intent(app(), MemberManagementActivity.class));
    waitFor(() -> texts(controller.get()).contains("¥520.00"));
    return controller;
  }

  /**
   * Logs in as the member used for verification and waits until the screen shows the given state
   * text.
   */
  private UserInfoTokenActivity openIdentity(String state) throws Exception {
    logIn("13800000002");
    UserInfoTokenActivity screen = open(UserInfoTokenActivity.class);
    waitFor(() -> texts(screen).contains(state));
    return screen;
  }

  /** The driving licence, the hand-held ID and the ID card, each uploaded. */
  private static void pickAllPhotos(UserInfoTokenActivity screen) throws Exception {
    // Each pair holds the view to tap and the image view whose non-null tag the wait takes as the
    // sign that the photo is done before the next is picked.
    int[][] photos = {{R.id.rl_up_user_car_img, R.id.iv_car_card},
        {R.id.rl_up_user_token_img, R.id.iv_user_card}, {R.id.rl_up_user_img, R.id.iv_user_papers}};
    for (int[] photo : photos) {
      pickPhoto(screen, photo[0]);
      waitFor(() -> screen.findViewById(photo[1]).getTag() != null);
    }
  }

  /**
   * Submits without waiting, so a check done on the screen itself has shown its toast by the time
   * this returns.
   */
  private static void submit(UserInfoTokenActivity screen, String name, String idNumber) {
    ((TextView) screen.findViewById(R.id.et_user_name)).setText(name);
    ((TextView) screen.findViewById(R.id.et_user_num)).setText(idNumber);
    tap(screen.findViewById(R.id.tv_comit));
  }

  /**
   * Returns null when there is no dialog or it has no tip text, so a waitFor polling this keeps
   * waiting instead of throwing.
   */
  private static String tipMessage() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    View text = dialog == null ? null : dialog.findViewById(R.id.tv_tip_message);
    return text == null ? null : ((TextView) text).getText().toString();
  }

  /**
   * Taps the view that opens the photo chooser, chooses the gallery and gives back a small picture
   * from the app's cache, as the system would.
   */
  private static void pickPhoto(Activity screen, int opener) throws Exception {
    // Writes an 8×8 PNG into the cache each time, replacing the one from the call before.
    File file = new File(app().getCacheDir(), "picked.png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    pickPhoto(screen, opener, Uri.fromFile(file));
  }

  /** The same with the picture that the gallery gives back. */
  private static void pickPhoto(Activity screen, int opener, Uri picked) {
    tap(screen.findViewById(opener));
    ListView choices = find(screen.getWindow().getDecorView());
    // Position 1 of the chooser's list is the gallery choice.
    choices.performItemClick(choices.getChildAt(1), 1, 1);
    // The gallery request must be a pick; the result handed back is RESULT_OK with the chosen uri
    // as data, the way the system returns it.
    Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_PICK, pick.getAction());
    shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
  }

  /** A gallery that no longer holds the picture it gave back: its query has no rows. */
  public static class EmptyGallery extends ContentProvider {
    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
      // A cursor with the asked-for columns and no rows.
      return new MatrixCursor(columns);
    }

    @Override
    public String getType(Uri uri) {
      // The remaining operations store nothing and return empty values.
      return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }

  /** The chooser's list in the screen's views. */
  private static ListView find(View view) {
    // Depth-first: the first ListView found wins, and null comes back when the tree has none.
    if (view instanceof ListView) {
      return (ListView) view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      ListView found = find(((ViewGroup) view).getChildAt(i));
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
