/*
 * Fills MemberPayActivity's four view fields with views looked up by id in the source view, and
 * sends debounced clicks on the pay button to onPay. unbind clears those fields, removes the
 * listener and nulls the target, so calling it a second time throws IllegalStateException.
 */
package cn.solvavan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;

public class MemberPayActivity_ViewBinding<T extends MemberPayActivity> implements Unbinder {
  protected T target;

  private View payView;

  @UiThread
  public MemberPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.chargeListView = Utils.findRequiredViewAsType(source, R.id.lv_charge_way, "field 'chargeListView'", ListView.class);
    target.protocolView = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'protocolView'", TextView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneView'", TextView.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tv_protocol_tips, "field 'tipsView'", TextView.class);
    // Kept only so unbind can remove its listener. btn_pay must exist in the layout or binding
    // fails with an error naming onPay.
    payView = Utils.findRequiredView(source, R.id.btn_pay, "method 'onPay'");
    payView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chargeListView = null;
    target.protocolView = null;
    target.phoneView = null;
    target.tipsView = null;

    payView.setOnClickListener(null);
    payView = null;

    this.target = null;
  }
}
