/*
 * Binds OrderListActivity's container, back button, radio buttons and radio group to layout views,
 * and wires the back button's click to the activity's no-argument onClick. unbind nulls those
 * fields, removes the click listener through the stored backView and clears target, so a second
 * call throws IllegalStateException.
 */
package cn.solvavan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;

public class OrderListActivity_ViewBinding<T extends OrderListActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can still reach the back button after ibtnBack has been nulled.
   */
  private View backView;

  @UiThread
  public OrderListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    View view;
    // The view is found once and used for both the field cast and the listener; a missing view or
    // one that is not an ImageButton throws.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "field 'ibtnBack' and method 'onClick'");
    target.ibtnBack = Utils.castView(view, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
    backView = view;
    // The debouncing listener ignores repeated clicks until the first has been handled, then calls
    // onClick without passing the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.rbtnCurrentOrder = Utils.findRequiredViewAsType(source, R.id.rbtn_current_order, "field 'rbtnCurrentOrder'", RadioButton.class);
    target.rbtnAlreadyOrder = Utils.findRequiredViewAsType(source, R.id.rbtn_already_order, "field 'rbtnAlreadyOrder'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flContent = null;
    target.ibtnBack = null;
    target.rbtnCurrentOrder = null;
    target.rbtnAlreadyOrder = null;
    target.radioGroup = null;

    // Detaching the listener removes its reference to the activity from the button.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
