/*
 * Connects a CityDialogFragment to its inflated layout. The constructor looks up each annotated
 * view by id and stores it in the matching field, then wires debounced clicks: the dim area calls
 * dismissDialog and the confirm text calls comitSelectedContent. unbind undoes this and works
 * once; a second call finds target cleared and throws IllegalStateException.
 */
package cn.solvavan.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;
import cn.solvavan.app.widget.CityPickerView;

public class CityDialogFragment_ViewBinding<T extends CityDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Private references to the clickable views, so unbind can remove their listeners after it has
   * already nulled the target's fields.
   */
  private View viewHalfView;

  private View tvParkComitView;

  @UiThread
  public CityDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the id, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.view_half, "field 'viewHalf' and method 'dismissDialog'");
    target.viewHalf = view;
    viewHalfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_park_comit, "field 'tvParkComit' and method 'comitSelectedContent'");
    target.tvParkComit = Utils.castView(view, R.id.tv_park_comit, "field 'tvParkComit'", TextView.class);
    tvParkComitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comitSelectedContent(p0);
      }
    });
    target.lineview = Utils.findRequiredView(source, R.id.lineview, "field 'lineview'");
    target.pickView = Utils.findRequiredViewAsType(source, R.id.pick_view, "field 'pickView'", CityPickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewHalf = null;
    target.tvParkComit = null;
    target.lineview = null;
    target.pickView = null;

    viewHalfView.setOnClickListener(null);
    viewHalfView = null;
    tvParkComitView.setOnClickListener(null);
    tvParkComitView = null;

    this.target = null;
  }
}
