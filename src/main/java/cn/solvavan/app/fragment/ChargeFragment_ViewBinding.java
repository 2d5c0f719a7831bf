/*
 * Puts the fragment's list view and no-data view into its fields by id. Each lookup throws if the
 * id is absent from source or the view has another type. unbind clears both fields and the target,
 * so a second call throws.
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

public class ChargeFragment_ViewBinding<T extends ChargeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChargeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshList = Utils.findRequiredViewAsType(source, R.id.lv_charge_detail, "field 'refreshList'", PullToRefreshListView.class);
    target.ndvChongzhiNodata = Utils.findRequiredViewAsType(source, R.id.ndv_chongzhi_nodata, "field 'ndvChongzhiNodata'", NoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshList = null;
    target.ndvChongzhiNodata = null;

    this.target = null;
  }
}
