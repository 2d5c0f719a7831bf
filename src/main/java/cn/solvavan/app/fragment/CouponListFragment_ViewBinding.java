/*
 * Connects a CouponListFragment to its layout. The constructor fills the list, code input and
 * no-data fields by id and sends debounced clicks on the exchange button to setInPutNumber. unbind
 * nulls those fields, detaches the listener and clears target; calling it twice throws
 * IllegalStateException.
 */
package cn.solvavan.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;

import com.zalleria.library.view.ClearableEditText;
import com.zalleria.library.view.NoDataView;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

public class CouponListFragment_ViewBinding<T extends CouponListFragment> implements Unbinder {
  protected T target;

  /**
   * The exchange button has no field on the fragment, so this is the only reference unbind can use
   * to remove its listener.
   */
  private View exchangeButtonView;

  @UiThread
  public CouponListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the layout lacks the id or the view has a different type.
    target.refreshList = Utils.findRequiredViewAsType(source, R.id.re_coupon_tickets, "field 'refreshList'", PullToRefreshListView.class);
    target.etCouponInputcode = Utils.findRequiredViewAsType(source, R.id.et_coupon_inputcode, "field 'etCouponInputcode'", ClearableEditText.class);
    target.ndv_coupon_nodata = Utils.findRequiredViewAsType(source, R.id.ndv_coupon_nodata, "field 'ndv_coupon_nodata'", NoDataView.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon_exchange, "method 'setInPutNumber'");
    exchangeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setInPutNumber();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshList = null;
    target.etCouponInputcode = null;
    target.ndv_coupon_nodata = null;

    exchangeButtonView.setOnClickListener(null);
    exchangeButtonView = null;

    this.target = null;
  }
}
