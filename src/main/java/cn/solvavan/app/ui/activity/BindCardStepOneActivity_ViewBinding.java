/*
 * Routes clicks on the next-step view to clickNextStep through a debouncing listener. No fields
 * are bound, so the view is kept only so its listener can be detached on unbind.
 */
package cn.solvavan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;

public class BindCardStepOneActivity_ViewBinding<T extends BindCardStepOneActivity> implements Unbinder {
  protected T target;

  private View viewRippleNextStep;

  @UiThread
  public BindCardStepOneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the layout has no ripple_next_step view.
    View view = Utils.findRequiredView(source, R.id.ripple_next_step, "method 'clickNextStep'");
    viewRippleNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNextStep();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewRippleNextStep.setOnClickListener(null);
    viewRippleNextStep = null;

    this.target = null;
  }
}
