/*
 * Connects a ReturnAreaActivity to its views. It finds the required MapView and puts it in
 * mapView, then attaches a debouncing listener to the close icon that calls the activity's
 * onClick, which finishes it. The close view is kept so unbind can detach that listener. unbind
 * then clears the field and the target, and throws IllegalStateException if called again.
 */
package cn.solvavan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;

import com.baidu.mapapi.map.MapView;

public class ReturnAreaActivity_ViewBinding<T extends ReturnAreaActivity> implements Unbinder {
  protected T target;

  private View viewCloseMap;

  @UiThread
  public ReturnAreaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_map, "method 'onClick'");
    viewCloseMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;

    viewCloseMap.setOnClickListener(null);
    viewCloseMap = null;
  }
}
