/*
 * Binds EvAccountActivity's views by id and connects three of them to activity methods: the sum
 * row to evaccountSum, the confirm button to onClick, and the protocol text to openAgreeMent. The
 * clickable views are also kept in this binding's own fields so that unbind can remove their
 * listeners. unbind sets the activity fields to null, detaches the listeners, and then drops
 * target, so a second call throws.
 */
package cn.solvavan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;
import cn.solvavan.app.widget.EVListView;
import cn.solvavan.app.widget.MaterialRippleLayout;

import com.zalleria.library.view.ClearableEditText;

public class EvAccountActivity_ViewBinding<T extends EvAccountActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove this view's click listener after the activity field is set
   * to null.
   */
  private View sumView;

  private View confirmView;

  private View protocolClickView;

  @UiThread
  public EvAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvEvaccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_evaccount_money, "field 'tvEvaccountMoney'", TextView.class);
    View view;
    // findRequiredView returns a plain View for the listener, and castView checks its type for the
    // field. The description names both the field and the method, so a failure message points to
    // both.
    view = Utils.findRequiredView(source, R.id.rl_evaccount_sum, "field 'rlEvaccountSum' and method 'evaccountSum'");
    target.rlEvaccountSum = Utils.castView(view, R.id.rl_evaccount_sum, "field 'rlEvaccountSum'", RelativeLayout.class);
    sumView = view;
    // The debouncing listener ignores a quick repeat click, so a double tap calls the target
    // method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.evaccountSum();
      }
    });
    target.etAccountrechargeRechargesum = Utils.findRequiredViewAsType(source, R.id.et_accountrecharge_rechargesum, "field 'etAccountrechargeRechargesum'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_accountrecharge_confrim, "field 'btnAccountrechargeConfrim' and method 'onClick'");
    target.btnAccountrechargeConfrim = Utils.castView(view, R.id.btn_accountrecharge_confrim, "field 'btnAccountrechargeConfrim'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rippleAccountrechargeComfrim = Utils.findRequiredViewAsType(source, R.id.ripple_accountrecharge_comfrim, "field 'rippleAccountrechargeComfrim'", MaterialRippleLayout.class);
    target.chargeListView = Utils.findRequiredViewAsType(source, R.id.lv_charge_way, "field 'chargeListView'", EVListView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Bound as a plain View with no cast, so the layout may use any view type for this id.
    target.lineActivities = Utils.findRequiredView(source, R.id.activities_line, "field 'lineActivities'");
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'protocolView' and method 'openAgreeMent'");
    target.protocolView = Utils.castView(view, R.id.tv_protocol, "field 'protocolView'", TextView.class);
    protocolClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAgreeMent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvEvaccountMoney = null;
    target.rlEvaccountSum = null;
    target.etAccountrechargeRechargesum = null;
    target.btnAccountrechargeConfrim = null;
    target.rippleAccountrechargeComfrim = null;
    target.chargeListView = null;
    target.mRecyclerView = null;
    target.lineActivities = null;
    target.protocolView = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity after unbind.
    sumView.setOnClickListener(null);
    sumView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    protocolClickView.setOnClickListener(null);
    protocolClickView = null;

    this.target = null;
  }
}
