/*
 * Binds OrderLineActivity's panelLayout field to the sliding_layout view and clears it on unbind;
 * a second unbind throws IllegalStateException because target is already null.
 */
package cn.solvavan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;

import com.zalleria.library.view.slidepanel.SlidingUpPanelLayout;

public class OrderLineActivity_ViewBinding<T extends OrderLineActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderLineActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks sliding_layout or if that view is not a SlidingUpPanelLayout.
    target.panelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'panelLayout'", SlidingUpPanelLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.panelLayout = null;

    this.target = null;
  }
}
