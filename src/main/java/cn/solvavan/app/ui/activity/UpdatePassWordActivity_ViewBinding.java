/*
 * Wires UpdatePassWordActivity's confirm view and three password fields from a root view and
 * undoes this in unbind. The confirm view gets a debounced click listener that calls
 * comitPassWorld, so taps in quick succession are collapsed into one call. The view is kept in
 * confirmView so that unbind can remove that listener.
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
import cn.solvavan.app.widget.PwdVisibleLayout;

public class UpdatePassWordActivity_ViewBinding<T extends UpdatePassWordActivity> implements Unbinder {
  protected T target;

  private View confirmView;

  @UiThread
  public UpdatePassWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ripple_findpwd_confrim, "field 'rippleFindpwdConfrim' and method 'comitPassWorld'");
    target.rippleFindpwdConfrim = Utils.castView(view, R.id.ripple_findpwd_confrim, "field 'rippleFindpwdConfrim'", MaterialRippleLayout.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.comitPassWorld();
      }
    });
    // Each lookup throws, naming the field, if the id is missing from the layout or the view is
    // not a PwdVisibleLayout.
    target.etOndPas = Utils.findRequiredViewAsType(source, R.id.et_ond_pas, "field 'etOndPas'", PwdVisibleLayout.class);
    target.etNewPas = Utils.findRequiredViewAsType(source, R.id.et_new_pas, "field 'etNewPas'", PwdVisibleLayout.class);
    target.etUpdatePasAgain = Utils.findRequiredViewAsType(source, R.id.et_update_pas_again, "field 'etUpdatePasAgain'", PwdVisibleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rippleFindpwdConfrim = null;
    target.etOndPas = null;
    target.etNewPas = null;
    target.etUpdatePasAgain = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    this.target = null;
  }
}
