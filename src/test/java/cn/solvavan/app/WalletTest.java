/*
 * Drives the wallet screens against the test server held in the server field of AppTest: a user is
 * logged in, screens are opened and tapped, and each test waits with waitFor for a text, toast or
 * dialog before asserting on both the screen and the server's stored JSON for that user or the
 * last payment. Tests change the server data in the middle of a run with addProperty on a user or
 * an order, then rely on a pause and resume, or a new action, to make the screen fetch it again.
 * The helpers below pick a pay way, carry the UnionPay result back into the screen, tap the wallet
 * menu and read dialog texts. PayTask.testResultStatus is a static switch set by one test and
 * reset after each test.
 */
package cn.solvavan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import cn.bagechuxing.app.R;
import cn.solvavan.app.fragment.ChargeFragment;
import cn.solvavan.app.ui.activity.ChargeDetailActivity;
import cn.solvavan.app.ui.activity.EvAccountActivity;
import cn.solvavan.app.ui.activity.MemberManagementActivity;
import cn.solvavan.app.ui.activity.MemberPayActivity;
import cn.solvavan.app.ui.activity.MemberPaySucessActivity;
import cn.solvavan.app.ui.activity.UserInfoTokenActivity;
import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.unionpay.uppay.PayActivity;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;
import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallet: its gate, recharge, records, cancelling membership; and buying membership. */
public class WalletTest extends AppTest {

  @After
  public void unpaidAgain() {
    // The status is static and would carry into later tests; null puts PayTask back to answering
    // every payment as cancelled with 6001.
    PayTask.testResultStatus = null;
  }

  @Test
  public void accountRowLetsOnlyVerifiedMembersOrCompaniesIn() throws Exception {
    // The row's target depends on the user's state: unverified leads to verification, verified but
    // not a member leads to buying membership, and a member (13800000003) goes straight to the
    // wallet.
    logIn("13800000002");
    ActivityController<MemberManagementActivity> controller =
        start(MemberManagementActivity.class, new Intent(app(), MemberManagementActivity.class));
    MemberManagementActivity member = controller.get();
    // Waiting for the phone number to show makes sure the user info has loaded before the row is
    // tapped.
    waitFor(() -> texts(member).contains("13800000002"));
    tap(member.findViewById(R.id.ll_member_management_account));
    assertEquals("您还未通过征信认证，请先认证", tip(R.id.tv_tip_message));
    tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_tip_confirm));
    assertEquals(UserInfoTokenActivity.class.getName(), startedBy(member));
    server.user("13800000002").addProperty("identityApprove", "1");
    // Changing the server record alone is not seen by the screen; pause then resume makes it load
    // the user again, shown by 已认证.
    controller.pause().resume();
    waitFor(() -> texts(member).contains("已认证"));
    tap(member.findViewById(R.id.ll_member_management_account));
    assertEquals("您还不是会员，购买会员后才能为账户充值", tip(R.id.tv_tip_message));
    tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_tip_confirm));
    assertEquals(MemberPayActivity.class.getName(), startedBy(member));
    // Logging in as another user on the same open screen, then resuming, reloads it with that
    // user's balance.
    logIn("13800000003");
    controller.pause().resume();
    waitFor(() -> texts(member).contains("¥300.00"));
    tap(member.findViewById(R.id.ll_member_management_account));
    assertEquals(EvAccountActivity.class.getName(), startedBy(member));
  }

  @Test
  public void rechargeAsksForPrepayFieldsAndTheProvidersLeaveItUnpaid() throws Exception {
    EvAccountActivity wallet = openWallet();
    waitFor(() -> texts(wallet).contains("充100元"));
    RecyclerView activities = wallet.findViewById(R.id.recyclerView);
    // Tapping the first recharge activity picks its fixed amount of 100, later found on the
    // pending payment.
    tap(activities.getChildAt(0));
    // Way 1 is stored with paymentType 4, as assertPending shows below, way 2 with 2 and way 0
    // with 1.
    chooseWay(wallet, 1);
    tap(wallet.findViewById(R.id.btn_accountrecharge_confrim));
    // Only after this confirmation does the payment go out; PayTask then answers cancelled, and
    // the screen shows that as the failure toast.
    tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_tip_confirm));
    waitFor(() -> "充值失败".equals(ShadowToast.getTextOfLatestToast()));
    assertPending("4", 100);
    activities.scrollToPosition(3);
    // The fourth item may be off screen, so the list is scrolled and the main looper idled to lay
    // it out; without this, findViewHolderForAdapterPosition could return null.
    shadowOf(Looper.getMainLooper()).idle();
    tap(activities.findViewHolderForAdapterPosition(3).itemView);
    ((TextView) wallet.findViewById(R.id.et_accountrecharge_rechargesum)).setText("50");
    chooseWay(wallet, 2);
    tap(wallet.findViewById(R.id.btn_accountrecharge_confrim));
    payWithUnionPay(wallet);
    // The UnionPay screen returns a cancelled result here; the toast text keeps its surrounding
    // spaces.
    assertEquals(" 你已取消了本次的充值！ ", ShadowToast.getTextOfLatestToast());
    assertPending("2", 50);
    chooseWay(wallet, 0);
    tap(wallet.findViewById(R.id.btn_accountrecharge_confrim));
    // Way 0 finishes the screen with no provider step, yet the payment stays pending and the
    // user's remainmoney on the server is still 500.
    waitFor(wallet::isFinishing);
    assertPending("1", 50);
    assertEquals(500, server.user("13800000001").get("remainmoney").getAsInt());
  }

  @Test
  public void recordsRowListsTheRecordsPaged() throws Exception {
    for (int i = 0; i < 10; i++) {
      // Ten copies of the second record are appended, so the list fills past one page of 10 rows
      // and a pull up brings the count to 12.
      server.data.getAsJsonArray("records").add(server.data.getAsJsonArray("records").get(1));
    }
    EvAccountActivity wallet = openWallet();
    tap(wallet.findViewById(R.id.rl_evaccount_sum));
    Activity detail = next(wallet);
    assertEquals(ChargeDetailActivity.class, detail.getClass());
    ChargeFragment records = (ChargeFragment) ((ChargeDetailActivity) detail).getSupportFragmentManager()
        .findFragmentById(R.id.fl_content);
    ListView list = ((PullToRefreshListView) detail.findViewById(R.id.lv_charge_detail)).getRefreshableView();
    waitFor(() -> rows(list) == 10);
    assertTrue(texts(detail).contains("- ¥39.00"));
    // Calling the pull-up handler directly loads the next page without a gesture.
    records.onPullUpToRefresh(null);
    waitFor(() -> rows(list) == 12);
  }

  @Test
  public void menuCancelsMembershipAndWithdrawsTheCancellation() throws Exception {
    EvAccountActivity wallet = openWallet();
    menu(wallet, "申请退会");
    tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_tip_confirm));
    waitFor(() -> "退会申请已提交，请等待审核".equals(tip(R.id.tv_tip_message)));
    // Applying sets memberType to 2 on the server and withdrawing sets it back to 1, while the
    // menu title switches between the two actions; menu() checks that title before each tap.
    assertEquals(2, server.user("13800000001").get("memberType").getAsInt());
    menu(wallet, "撤回退会");
    tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_tip_confirm));
    waitFor(() -> "已撤回退会申请".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(1, server.user("13800000001").get("memberType").getAsInt());
    // The title is checked to be back on applying; the tap opens a dialog that is left unanswered.
    menu(wallet, "申请退会");
  }

  @Test
  public void cancellingIsRefusedForDebtViolationsAndOpenOrders() throws Exception {
    EvAccountActivity wallet = openWallet();
    JsonObject user = server.user("13800000001");
    // Each refusal comes from changing one field on the server: a negative balance, then a
    // violation count, then an order in status 10, each earlier cause being cleared before the
    // next is set.
    user.addProperty("remainmoney", -10);
    cancelMembership(wallet);
    waitFor(() -> "去充值".equals(tip(R.id.tv_tip_title)));
    assertEquals("您的账户有欠款，请充值后再申请退会", tip(R.id.tv_tip_message));
    user.addProperty("remainmoney", 500);
    user.addProperty("violations", 1);
    cancelMembership(wallet);
    waitFor(() -> "联系客服".equals(tip(R.id.tv_tip_title)));
    tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_tip_confirm));
    // Confirming the customer-service dialog starts an intent carrying the tel: URI.
    assertEquals("tel:4000000000", shadowOf(wallet).getNextStartedActivity().getDataString());
    user.addProperty("violations", 0);
    server.data.getAsJsonArray("orders").get(0).getAsJsonObject().addProperty("orderstatus", "10");
    cancelMembership(wallet);
    waitFor(() -> "您有未完成的订单，请完成订单后再申请退会".equals(tip(R.id.tv_tip_message)));
    // After all three refusals memberType is still 1, so none of the cancellations went through.
    assertEquals(1, user.get("memberType").getAsInt());
  }

  @Test
  public void membershipIsLeftUnpaidByTheProvidersAndLeavingAsksToGiveUp() throws Exception {
    logIn("13800000002");
    MemberPayActivity pay = open(MemberPayActivity.class);
    // Way 1 pays through PayTask, which with no test status answers 6001, shown as 付款失败; way 2
    // goes through the UnionPay screen.
    chooseWay(pay, 1);
    tap(pay.findViewById(R.id.btn_pay));
    waitFor(() -> "付款失败".equals(ShadowToast.getTextOfLatestToast()));
    chooseWay(pay, 2);
    tap(pay.findViewById(R.id.btn_pay));
    payWithUnionPay(pay);
    assertEquals(" 你已取消了本次付款！", ShadowToast.getTextOfLatestToast());
    // Both failed attempts leave the last payment pending and the user without membership,
    // memberType 0.
    assertEquals("pending", server.lastPayment().get("status").getAsString());
    assertEquals(0, server.user("13800000002").get("memberType").getAsInt());
    // Pressing home on the toolbar asks for confirmation before leaving instead of closing at
    // once.
    pay.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
    assertEquals("确认退出", tip(R.id.tv_tip_title));
    tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_tip_confirm));
    assertTrue(pay.isFinishing());
  }

  @Test
  public void membershipConfirmedByTheProviderShowsTheSuccessScreen() throws Exception {
    logIn("13800000002");
    MemberPayActivity pay = open(MemberPayActivity.class);
    // 9000 makes PayTask answer paid, so the screen goes on after way 1.
    PayTask.testResultStatus = "9000";
    chooseWay(pay, 1);
    tap(pay.findViewById(R.id.btn_pay));
    waitFor(() -> server.lastPayment() != null);
    // The server must accept the order number of the pending payment as paid before the success
    // screen and memberType 1 are checked.
    assertTrue(server.confirmPayment(server.lastPayment().get("orderSn").getAsString()));
    assertEquals(MemberPaySucessActivity.class, next(pay).getClass());
    assertEquals(1, server.user("13800000002").get("memberType").getAsInt());
  }

  /**
   * Logs in 13800000001 and reaches the wallet the way a user does, through the account row,
   * waiting for ¥520.00 on both screens so each has loaded before use.
   */
  private EvAccountActivity openWallet() throws Exception {
    logIn("13800000001");
    MemberManagementActivity member = open(MemberManagementActivity.class);
    waitFor(() -> texts(member).contains("¥520.00"));
    tap(member.findViewById(R.id.ll_member_management_account));
    EvAccountActivity wallet = (EvAccountActivity) next(member);
    waitFor(() -> texts(wallet).contains("¥520.00"));
    return wallet;
  }

  private static void cancelMembership(EvAccountActivity wallet) {
    menu(wallet, "申请退会");
    tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_tip_confirm));
  }

  /** Taps the wallet's menu item, which must bear the title. */
  private static void menu(EvAccountActivity wallet, String title) {
    // The looper is idled before reading the menu so any title change already posted is applied,
    // and idled again after the action so its dialog or request has started.
    shadowOf(Looper.getMainLooper()).idle();
    MenuItem item = wallet.toolbar.getMenu().findItem(R.id.action_out_member);
    assertEquals(title, item.getTitle().toString());
    wallet.toolbar.getMenu().performIdentifierAction(R.id.action_out_member, 0);
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void chooseWay(Activity screen, int position) {
    ListView ways = screen.findViewById(R.id.lv_charge_way);
    // The position is passed as the row id too; getChildAt finds only rows already laid out.
    ways.performItemClick(ways.getChildAt(position), position, position);
  }

  /** Waits for the UnionPay screen, runs it, and gives its result back to the screen. */
  private static void payWithUnionPay(Activity screen) {
    IntentForResult[] started = new IntentForResult[1];
    // The assignment inside the lambda keeps the intent, because getNextStartedActivityForResult
    // removes it from the queue.
    waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
    Activity union = open(PayActivity.class, started[0].intent);
    // PayActivity is opened with that same intent, and its result code and data are handed to
    // receiveResult, which delivers them to the screen's onActivityResult.
    shadowOf(screen).receiveResult(started[0].intent, shadowOf(union).getResultCode(),
        shadowOf(union).getResultIntent());
  }

  private void assertPending(String paymentType, double amount) {
    JsonObject payment = server.lastPayment();
    assertEquals(paymentType, payment.get("paymentType").getAsString());
    // Amounts are compared as doubles to within 0.001.
    assertEquals(amount, payment.get("amount").getAsDouble(), 0.001);
    assertEquals("pending", payment.get("status").getAsString());
  }

  private static int rows(ListView list) {
    // Header and footer views are subtracted so that only record rows are counted.
    return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
  }

  private static String startedBy(Activity screen) {
    Intent started = shadowOf(screen).getNextStartedActivity();
    // Null when nothing was started, so the assertion fails with a message instead of a
    // NullPointerException.
    return started == null ? null : started.getComponent().getClassName();
  }

  private static String tip(int textView) {
    Dialog dialog = ShadowDialog.getLatestDialog();
    // A missing dialog or a missing view both give null, which lets waitFor keep polling.
    View text = dialog == null ? null : dialog.findViewById(textView);
    return text == null ? null : ((TextView) text).getText().toString();
  }
}
