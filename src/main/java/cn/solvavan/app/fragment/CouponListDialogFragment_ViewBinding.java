/*
 * Connects a CouponListDialogFragment to its layout. The constructor looks up each annotated view
 * by id into the matching field and wires debounced clicks: the confirm text calls
 * comitSelectedContent and the dim area calls dismissDialog. unbind nulls the fields, detaches
 * both listeners and clears target, so a second unbind throws IllegalStateException.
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
import cn.solvavan.app.widget.CouponPickerView;

public class CouponListDialogFragment_ViewBinding<T extends CouponListDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Held privately so that unbind can detach the click listeners even though it has already nulled
   * the target's fields by then.
   */
  private View tvCouponlistComitView;

  private View viewHalfView;

  @UiThread
  public CouponListDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView fail, with the description string naming the field and
    // method; castView fails the same way when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_couponlist_comit, "field 'tvCouponlistComit' and method 'comitSelectedContent'");
    target.tvCouponlistComit = Utils.castView(view, R.id.tv_couponlist_comit, "field 'tvCouponlistComit'", TextView.class);
    tvCouponlistComitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comitSelectedContent();
      }
    });
    target.lineview = Utils.findRequiredView(source, R.id.lineview, "field 'lineview'");
    target.pickView = Utils.findRequiredViewAsType(source, R.id.pick_view, "field 'pickView'", CouponPickerView.class);
    view = Utils.findRequiredView(source, R.id.view_half, "field 'viewHalf' and method 'dismissDialog'");
    target.viewHalf = view;
    viewHalfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCouponlistComit = null;
    target.lineview = null;
    target.pickView = null;
    target.viewHalf = null;

    tvCouponlistComitView.setOnClickListener(null);
    tvCouponlistComitView = null;
    viewHalfView.setOnClickListener(null);
    viewHalfView = null;

    this.target = null;
  }
}
