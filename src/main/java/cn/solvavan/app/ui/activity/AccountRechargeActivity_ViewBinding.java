/*
 * Connects AccountRechargeActivity's views to its fields. The constructor looks up each required
 * view in source, stores it in the target, and puts a debouncing click listener on the confirm
 * ripple that calls charge. unbind clears those fields and the listener and can run only once.
 */
package cn.solvavan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;
import cn.solvavan.app.widget.MaterialRippleLayout;

import com.zalleria.library.view.ClearableEditText;

public class AccountRechargeActivity_ViewBinding<T extends AccountRechargeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View viewRippleConfirm;

  @UiThread
  public AccountRechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field that failed.
    target.ivAccountrechargeIcon = Utils.findRequiredViewAsType(source, R.id.iv_accountrecharge_icon, "field 'ivAccountrechargeIcon'", ImageView.class);
    target.tvAccountrechargePaymenttype = Utils.findRequiredViewAsType(source, R.id.tv_accountrecharge_paymenttype, "field 'tvAccountrechargePaymenttype'", TextView.class);
    target.etAccountrechargeRechargesum = Utils.findRequiredViewAsType(source, R.id.et_accountrecharge_rechargesum, "field 'etAccountrechargeRechargesum'", ClearableEditText.class);
    target.btnAccountrechargeConfrim = Utils.findRequiredViewAsType(source, R.id.btn_accountrecharge_confrim, "field 'btnAccountrechargeConfrim'", Button.class);
    view = Utils.findRequiredView(source, R.id.ripple_accountrecharge_comfrim, "field 'rippleAccountrechargeComfrim' and method 'charge'");
    target.rippleAccountrechargeComfrim = Utils.castView(view, R.id.ripple_accountrecharge_comfrim, "field 'rippleAccountrechargeComfrim'", MaterialRippleLayout.class);
    viewRippleConfirm = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap leads to a single charge
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.charge(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAccountrechargeIcon = null;
    target.tvAccountrechargePaymenttype = null;
    target.etAccountrechargeRechargesum = null;
    target.btnAccountrechargeConfrim = null;
    target.rippleAccountrechargeComfrim = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    viewRippleConfirm.setOnClickListener(null);
    viewRippleConfirm = null;

    this.target = null;
  }
}
