/*
 * Checks payment for a returned, unpaid order on its detail screen, and the screen's price
 * breakdown. Before each test, setup books, unlocks and returns an order, opens its detail screen
 * and waits for the payment options. Results are read back from the stub backend's JSON: the order
 * status, the user's balances, coupon use and the last payment record. In these tests the returned
 * order reads status 30, and 50 once it has been paid.
 */
package cn.solvavan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import cn.bagechuxing.app.R;
import cn.solvavan.app.ui.activity.OrderDetailActivity;
import cn.solvavan.app.ui.activity.SolvavanPaySucceedActivity;
import cn.solvavan.app.ui.activity.TotalConsumptionActivity;
import com.google.gson.JsonObject;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;
import com.unionpay.uppay.PayActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Paying for a returned trip and its cost breakdown, on the order's detail screen. */
public class OrderPayTest extends OrderTestBase {

  /**
   * The setup's order, whose backend record each test reads.
   */
  private String id;
  private Activity detail;

  @Before
  public void openReturnedOrder() throws Exception {
    id = returnedOrder();
    detail = open(OrderDetailActivity.class,
        new Intent(app(), OrderDetailActivity.class).putExtra("orderId", id));
    // The tests tap the payment options, so setup waits until their layout is visible.
    waitFor(() -> detail.findViewById(R.id.layout_pay_option).getVisibility() == View.VISIBLE);
  }

  @Test
  public void payingByBalanceWithTheFirstCouponDeductsItAndShowsThePaidOrder() {
    JsonObject user = server.user("13800000001");
    // Balance and price are read before paying, so the deduction can be checked afterwards.
    double balance = user.get("remainmoney").getAsDouble();
    double price = order(id).get("orderprice").getAsDouble();
    // Waits until the first coupon, worth 10, is applied; the balance then drops by the price
    // minus 10, so a price of 15 takes 5.
    waitFor(() -> "¥10".equals(((TextView) detail.findViewById(R.id.tv_coupon_tips)).getText().toString()));
    tap(detail, R.id.layout_pay_account);
    tap(detail, R.id.btn_submit);
    Activity succeeded = next(detail);
    assertEquals(SolvavanPaySucceedActivity.class, succeeded.getClass());
    assertEquals("50", status(id));
    assertEquals(balance - (price - 10), user.get("remainmoney").getAsDouble(), 0.001);
    // The first stored coupon must now read useStatus 1, which is how the test checks that it was
    // used.
    assertEquals("1", server.data.getAsJsonArray("coupons").get(0).getAsJsonObject().get("useStatus").getAsString());
    tap(succeeded, R.id.ripple_pay_watch_order);
    Activity paid = next(succeeded);
    // The paid order's detail screen loads asynchronously; its submit button then shows the
    // finished text.
    waitFor(() -> "已完成".equals(((TextView) paid.findViewById(R.id.btn_submit)).getText().toString()));
  }

  @Test
  public void thePaymentOffersTheThreeWaysThatItHandles() {
    List<String> ways = new ArrayList<>();
    // Four layouts are checked but only the shown ones count, and three labels are expected, so
    // exactly one of the four must be hidden.
    for (int id : new int[] {R.id.layout_pay_weixin, R.id.layout_pay_alipay, R.id.layout_pay_card, R.id.layout_pay_account}) {
      if (detail.findViewById(id).isShown()) {
        ways.add(texts(detail.findViewById(id)).get(0));
      }
    }
    assertEquals(List.of("微信支付", "银联支付", "余额支付"), ways);
  }

  @Test
  public void balanceTooLowLeavesTheOrderUnpaid() {
    // Both the main and the vice balance are zeroed, so neither can cover the price.
    server.user("13800000001").addProperty("remainmoney", 0);
    server.user("13800000001").addProperty("viceRemainMoney", 0);
    tap(detail, R.id.layout_pay_account);
    tap(detail, R.id.btn_submit);
    waitFor(() -> "账户余额不足，请先充值或选择其他支付方式".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("30", status(id));
  }

  @Test
  public void weChatAndUnionPayLeaveTheOrderUnpaid() throws Exception {
    tap(detail, R.id.layout_pay_weixin);
    tap(detail, R.id.btn_submit);
    // The first way only makes a payment record on the backend, and it stays pending because
    // nothing completes it in the test.
    waitFor(() -> server.lastPayment() != null);
    assertEquals("1", server.lastPayment().get("paymentType").getAsString());
    assertEquals("pending", server.lastPayment().get("status").getAsString());

    Thread.sleep(1000); // the screen drops a second tap on the same button within a second
    tap(detail, R.id.layout_pay_card);
    tap(detail, R.id.btn_submit);
    ShadowActivity shadow = shadowOf(detail);
    // The card way starts a payment screen for a result; the test runs that screen itself and
    // hands its result back.
    waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
    Intent pay = shadow.getNextStartedActivityForResult().intent;
    Activity unionPay = open(PayActivity.class, pay);
    // The payment screen's result code and data are delivered as the detail screen's activity
    // result, which it reports as a cancelled payment.
    shadow.receiveResult(pay, shadowOf(unionPay).getResultCode(), shadowOf(unionPay).getResultIntent());
    assertEquals(" 你已取消了本次订单的支付！ ", ShadowToast.getTextOfLatestToast());
    assertEquals("30", status(id));
    // The last payment record is still pending and the order is still unpaid, so the card attempt
    // completed nothing.
    assertEquals("pending", server.lastPayment().get("status").getAsString());
  }

  @Test
  public void priceRowOpensEachChargeOfTheOrder() {
    tap(detail, R.id.rl_onclick_price);
    Activity breakdown = next(detail);
    assertEquals(TotalConsumptionActivity.class, breakdown.getClass());
    // The breakdown list fills asynchronously, so it is read only once it holds rows.
    waitFor(() -> rows(breakdown).size() > 0);
    List<String> rows = rows(breakdown);
    assertEquals("时长费（1分钟）¥0.50", rows.get(0));
    // The price is formatted with two decimals, as the row shows it (15.0 becomes ¥15.00), and the
    // full row list serves as the failure message.
    assertTrue(rows.toString(), rows.contains(String.format("订单金额¥%.2f", order(id).get("orderprice").getAsDouble())));
  }

  /** The rows of the breakdown, type and price. */
  private static List<String> rows(Activity breakdown) {
    List<String> rows = new ArrayList<>();
    ListView list = ((PullToRefreshListView) breakdown.findViewById(R.id.ref_total_money)).getRefreshableView();
    // If the list or its adapter is missing, the loop stops at once and returns an empty list,
    // which keeps the caller's wait polling.
    for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
      View row = list.getAdapter().getView(i, null, list);
      // Only rows with a tv_text view count; other kinds of row are skipped, and type and price
      // are joined with no separator.
      if (row.findViewById(R.id.tv_text) != null) {
        rows.add(((TextView) row.findViewById(R.id.tv_text)).getText() + ""
            + ((TextView) row.findViewById(R.id.tv_price)).getText());
      }
    }
    return rows;
  }
}
