/*
 * Looks up the scroll view and button by id and assigns them to the fragment. unbind nulls both
 * fields and throws IllegalStateException on a second call. No click handlers are attached here,
 * because the fragment sets its own listener on the button.
 */
package cn.solvavan.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;

public class FragmentDemo_ViewBinding<T extends FragmentDemo> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentDemo_ViewBinding(T target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.btnComit = Utils.findRequiredViewAsType(source, R.id.btn_comit, "field 'btnComit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.btnComit = null;

    this.target = null;
  }
}
