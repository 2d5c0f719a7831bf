/*
 * Connects OrderLineFragment's bound fields and click handlers to views found under a layout root,
 * and undoes that connection. The constructor fills flContent, ivCloseMap, openMapView and
 * mapView, throwing if any id is missing. It wires the close view to onClick and the open-map view
 * to openMap through debouncing listeners. unbind clears those fields and listeners, and it may
 * run only once.
 */
package cn.solvavan.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;

import com.baidu.mapapi.map.MapView;

public class OrderLineFragment_ViewBinding<T extends OrderLineFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  private View closeMapClickView;

  private View openMapClickView;

  @UiThread
  public OrderLineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content_map, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close_map, "field 'ivCloseMap' and method 'onClick'");
    target.ivCloseMap = Utils.castView(view, R.id.iv_close_map, "field 'ivCloseMap'", ImageView.class);
    closeMapClickView = view;
    // Debouncing makes a rapid double tap call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_map, "field 'openMapView' and method 'openMap'");
    target.openMapView = Utils.castView(view, R.id.tv_open_map, "field 'openMapView'", LinearLayout.class);
    openMapClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMap();
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mapView'", MapView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flContent = null;
    target.ivCloseMap = null;
    target.openMapView = null;
    target.mapView = null;

    closeMapClickView.setOnClickListener(null);
    closeMapClickView = null;
    openMapClickView.setOnClickListener(null);
    openMapClickView = null;

    this.target = null;
  }
}
