/*
 * Binds the dialog fragment's view fields to views in the inflated layout and routes clicks on the
 * edge views and both buttons to the fragment's onClick. The constructor looks up each id as
 * required, so a layout lacking one fails at bind time. It also keeps its own references to the
 * clickable views. unbind later nulls the target's fields and detaches the listeners through those
 * references. Each binding can be unbound once; a second call throws.
 */
package cn.solvavan.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;

import com.zalleria.library.view.wheel.WheelView;

public class DateSelcetedDialogFragment_ViewBinding<T extends DateSelcetedDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Own references to the clickable views, kept so unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View viewTopView;

  private View viewLeftView;

  private View viewRightView;

  private View viewBottomView;

  private View setView;

  private View cancelView;

  @UiThread
  public DateSelcetedDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop' and method 'onClick'");
    target.viewTop = view;
    viewTopView = view;
    // Wraps the fragment's onClick in a debouncing listener, so rapid repeated taps do not each
    // reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_left, "field 'viewLeft' and method 'onClick'");
    target.viewLeft = view;
    viewLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only bound and get no click handler, including the summary text and all five
    // wheels.
    target.tvSeclectedDate = Utils.findRequiredViewAsType(source, R.id.tv_seclected_date, "field 'tvSeclectedDate'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", WheelView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", WheelView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", WheelView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hour'", WheelView.class);
    target.mins = Utils.findRequiredViewAsType(source, R.id.mins, "field 'mins'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.set, "field 'set' and method 'onClick'");
    // castView checks the found view against Button, so a different widget at this id fails during
    // binding.
    target.set = Utils.castView(view, R.id.set, "field 'set'", Button.class);
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight' and method 'onClick'");
    target.viewRight = view;
    viewRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom' and method 'onClick'");
    target.viewBottom = view;
    viewBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llWhellTwo = Utils.findRequiredViewAsType(source, R.id.ll_whell_two, "field 'llWhellTwo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind ends here instead of touching the already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewTop = null;
    target.viewLeft = null;
    target.tvSeclectedDate = null;
    target.year = null;
    target.month = null;
    target.day = null;
    target.hour = null;
    target.mins = null;
    target.set = null;
    target.cancel = null;
    target.viewRight = null;
    target.viewBottom = null;
    target.llWhellTwo = null;

    // Removing the listeners stops these views from holding the anonymous classes that reference
    // the fragment.
    viewTopView.setOnClickListener(null);
    viewTopView = null;
    viewLeftView.setOnClickListener(null);
    viewLeftView = null;
    setView.setOnClickListener(null);
    setView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    viewRightView.setOnClickListener(null);
    viewRightView = null;
    viewBottomView.setOnClickListener(null);
    viewBottomView = null;

    this.target = null;
  }
}
