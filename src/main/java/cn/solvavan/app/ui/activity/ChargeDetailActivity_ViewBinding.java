/*
 * Binds the fl_content frame to ChargeDetailActivity's flContent field and sets that field to null
 * on unbind. The lookup throws if the layout has no such FrameLayout, and unbind may run only
 * once.
 */
package cn.solvavan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;

public class ChargeDetailActivity_ViewBinding<T extends ChargeDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChargeDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flContent = null;

    this.target = null;
  }
}
