/*
 * Routes clicks on the done view to complete through a debouncing listener, and detaches that
 * listener on unbind.
 */
package cn.solvavan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;

public class BindCardStepThreeActivity_ViewBinding<T extends BindCardStepThreeActivity> implements Unbinder {
  protected T target;

  private View viewRippleDone;

  @UiThread
  public BindCardStepThreeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The lookup throws if the layout has no ripple_done view.
    View view = Utils.findRequiredView(source, R.id.ripple_done, "method 'complete'");
    viewRippleDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewRippleDone.setOnClickListener(null);
    viewRippleDone = null;

    this.target = null;
  }
}
