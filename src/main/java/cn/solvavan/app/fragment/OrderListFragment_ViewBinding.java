/*
 * Binds the order list fragment's pull-to-refresh list and no-data view. The constructor finds
 * both views in the source view by id and type and stores them in the target's fields. unbind
 * clears those fields and drops the target.
 */
package cn.solvavan.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;

import com.zalleria.library.view.NoDataView;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

public class OrderListFragment_ViewBinding<T extends OrderListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshOrderList = Utils.findRequiredViewAsType(source, R.id.refresh_order_list, "field 'refreshOrderList'", PullToRefreshListView.class);
    target.ndvOrderNodata = Utils.findRequiredViewAsType(source, R.id.ndv_order_nodata, "field 'ndvOrderNodata'", NoDataView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshOrderList = null;
    target.ndvOrderNodata = null;

    this.target = null;
  }
}
