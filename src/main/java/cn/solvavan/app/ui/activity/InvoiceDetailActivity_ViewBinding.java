/*
 * Binds the seven ClearableEditText fields of InvoiceDetailActivity by id on construction and
 * nulls them in unbind. No listeners are attached, so unbind only clears the fields and then
 * target. The null check on target makes a repeated unbind throw IllegalStateException.
 */
package cn.solvavan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;

import com.zalleria.library.view.ClearableEditText;

public class InvoiceDetailActivity_ViewBinding<T extends InvoiceDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InvoiceDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or not a ClearableEditText, naming the field in the
    // error.
    target.etInvoiceDetailMoney = Utils.findRequiredViewAsType(source, R.id.et_invoice_detail_money, "field 'etInvoiceDetailMoney'", ClearableEditText.class);
    target.etInvoiceDetailName = Utils.findRequiredViewAsType(source, R.id.et_invoice_detail_name, "field 'etInvoiceDetailName'", ClearableEditText.class);
    target.etInvoiceDetailEmailAdress = Utils.findRequiredViewAsType(source, R.id.et_invoice_detail_email_adress, "field 'etInvoiceDetailEmailAdress'", ClearableEditText.class);
    target.etInvoiceDetailZipcode = Utils.findRequiredViewAsType(source, R.id.et_invoice_detail_zipcode, "field 'etInvoiceDetailZipcode'", ClearableEditText.class);
    target.etInvoiceDetailContactMan = Utils.findRequiredViewAsType(source, R.id.et_invoice_detail_contact_man, "field 'etInvoiceDetailContactMan'", ClearableEditText.class);
    target.etInvoiceDetailMobile = Utils.findRequiredViewAsType(source, R.id.et_invoice_detail_mobile, "field 'etInvoiceDetailMobile'", ClearableEditText.class);
    target.etInvoiceDetailStatus = Utils.findRequiredViewAsType(source, R.id.et_invoice_detail_status, "field 'etInvoiceDetailStatus'", ClearableEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran; the check prevents a second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInvoiceDetailMoney = null;
    target.etInvoiceDetailName = null;
    target.etInvoiceDetailEmailAdress = null;
    target.etInvoiceDetailZipcode = null;
    target.etInvoiceDetailContactMan = null;
    target.etInvoiceDetailMobile = null;
    target.etInvoiceDetailStatus = null;

    this.target = null;
  }
}
