/*
 * Tests the invoice flow of a logged-in member: each test starts from an empty invoice list, moves
 * to the application form and waits until the form knows the open amount. One test submits a valid
 * form and follows the new invoice through the list into its detail screen; the other submits
 * invalid forms and checks each refusal while the backend stays unchanged. Both drive the form
 * only through fill, which writes the fields and taps submit.
 */
package cn.solvavan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import cn.bagechuxing.app.R;
import cn.solvavan.app.ui.activity.ApplyInvoiceActivity;
import cn.solvavan.app.ui.activity.InvoiceActivity;
import cn.solvavan.app.ui.activity.InvoiceDetailActivity;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Invoices: the list, an application for the amount still open, one invoice's detail. */
public class InvoiceTest extends LoggedInTest {

  /**
   * Index i of the values passed to fill goes into FIELDS[i], so callers must give six values in
   * this order.
   */
  private static final int[] FIELDS = {R.id.et_invoice_money, R.id.et_invoice_name,
      R.id.et_contact_man, R.id.et_email_adress, R.id.et_zipcode, R.id.et_mobile};

  private Activity apply;

  @Before
  public void openApply() {
    Activity invoices = open(InvoiceActivity.class);
    // The no-data view shows that the list's first load returned no invoices, so the row checked
    // later is the one this test applies for.
    waitFor(() -> invoices.findViewById(R.id.ndv_invoice_nodata).getVisibility() == View.VISIBLE);
    tap(invoices.findViewById(R.id.tv_apply));
    apply = next(invoices);
    assertEquals(ApplyInvoiceActivity.class, apply.getClass());
    // The form is filled only after its amount hint has loaded.
    waitFor(() -> field(R.id.et_invoice_money).getHint().toString().contains("¥39.00"));
  }

  @Test
  public void appliedInvoiceIsListedAndShown() {
    fill("39", "某某科技有限公司", "李四", "北京市东城区东长安街1号", "100010", "13800000001");
    // The form closes on success; next(apply) then returns the screen it started, the invoice
    // list.
    waitFor(() -> apply.isFinishing());
    assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
    Activity invoices = next(apply);
    waitFor(() -> texts(invoices).contains("某某科技有限公司"));
    assertTrue(texts(invoices).containsAll(Arrays.asList("¥39.00", "申请中")));
    invoices.findViewById(R.id.rl_invoice_item).performClick();
    Activity detail = next(invoices);
    assertEquals(InvoiceDetailActivity.class, detail.getClass());
    assertTrue(texts(detail).containsAll(Arrays.asList(
        "¥39.00", "某某科技有限公司", "李四", "100010", "13800000001", "申请中")));
  }

  @Test
  public void formChecksSendNothing() {
    // The dialog showing now is kept so the assertSame at the end shows that no new dialog opened
    // while the invalid forms were tapped.
    Dialog loaded = ShadowDialog.getLatestDialog();
    fill("", "", "", "", "", "");
    assertEquals("请输入发票金额", ShadowToast.getTextOfLatestToast());
    // Each fill from here keeps every field valid but one, so the toast names that one check; this
    // one has a bad postal code, the next a seven-digit phone, the last a fractional amount.
    fill("39", "某某科技有限公司", "李四", "北京市", "912345", "13800000001");
    assertEquals("请输入正确的邮编", ShadowToast.getTextOfLatestToast());
    fill("39", "某某科技有限公司", "李四", "北京市", "100010", "1380000");
    assertEquals("请输入正确的电话", ShadowToast.getTextOfLatestToast());
    fill("39.5", "某某科技有限公司", "李四", "北京市", "100010", "13800000001");
    assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
    assertSame(loaded, ShadowDialog.getLatestDialog());
    assertEquals(0, server.data.getAsJsonArray("invoices").size());
  }

  /** Fills the form's fields in order (amount, company, contact, address, postal code, phone). */
  private void fill(String... values) {
    for (int i = 0; i < FIELDS.length; i++) {
      field(FIELDS[i]).setText(values[i]);
    }
    tap(apply.findViewById(R.id.ripple_findpwd_confrim));
  }

  private EditText field(int id) {
    return apply.findViewById(id);
  }
}
