/*
 * Wires ApplyInvoiceActivity's seven input fields and its confirm button to the views with
 * matching IDs under the root, and routes confirm clicks to applayVoice. The constructor fills the
 * fields and attaches the click listener, and unbind reverses both and may run only once. Every
 * lookup throws if the ID is absent or the view has another type, so the layout has to provide all
 * eight views.
 */
package cn.solvavan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;
import cn.solvavan.app.widget.MaterialRippleLayout;

import com.zalleria.library.view.ClearableEditText;

public class ApplyInvoiceActivity_ViewBinding<T extends ApplyInvoiceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View viewRippleFindpwdConfrim;

  @UiThread
  public ApplyInvoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.et_invoice_money, "field 'etInvoiceMoney'", ClearableEditText.class);
    target.etInvoiceName = Utils.findRequiredViewAsType(source, R.id.et_invoice_name, "field 'etInvoiceName'", ClearableEditText.class);
    target.etFindpwdInputpwd = Utils.findRequiredViewAsType(source, R.id.et_findpwd_inputpwd, "field 'etFindpwdInputpwd'", ClearableEditText.class);
    target.etEmailAdress = Utils.findRequiredViewAsType(source, R.id.et_email_adress, "field 'etEmailAdress'", ClearableEditText.class);
    target.etZipcode = Utils.findRequiredViewAsType(source, R.id.et_zipcode, "field 'etZipcode'", ClearableEditText.class);
    target.etContactMan = Utils.findRequiredViewAsType(source, R.id.et_contact_man, "field 'etContactMan'", ClearableEditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", ClearableEditText.class);
    // The description names both the field and the handler, so an error about a missing view
    // reports both uses.
    View view = Utils.findRequiredView(source, R.id.ripple_findpwd_confrim, "field 'rippleFindpwdConfrim' and method 'applayVoice'");
    target.rippleFindpwdConfrim = Utils.castView(view, R.id.ripple_findpwd_confrim, "field 'rippleFindpwdConfrim'", MaterialRippleLayout.class);
    viewRippleFindpwdConfrim = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // does not call applayVoice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applayVoice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInvoiceMoney = null;
    target.etInvoiceName = null;
    target.etFindpwdInputpwd = null;
    target.etEmailAdress = null;
    target.etZipcode = null;
    target.etContactMan = null;
    target.etMobile = null;
    target.rippleFindpwdConfrim = null;

    // Removing the listener stops later clicks from calling into the detached activity.
    viewRippleFindpwdConfrim.setOnClickListener(null);
    viewRippleFindpwdConfrim = null;

    this.target = null;
  }
}
