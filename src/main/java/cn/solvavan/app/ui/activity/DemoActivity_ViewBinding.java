/*
 * Binds the eight DemoActivity fields marked with @BindView by looking each one up by id in the
 * source view, and sets them back to null in unbind. findRequiredViewAsType fails when an id is
 * missing or the view has a different type, and its message names the field. scrollView is not
 * bound here; it comes from the fragment through onScroll. The first unbind clears target, so a
 * second call throws IllegalStateException.
 */
package cn.solvavan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;

import com.zalleria.library.view.slidepanel.SlidingUpPanelLayout;

public class DemoActivity_ViewBinding<T extends DemoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DemoActivity_ViewBinding(T target, View source) {
    // Every field assigned below is one the activity reads only after this constructor returns.
    this.target = target;

    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.flContentMap = Utils.findRequiredViewAsType(source, R.id.fl_content_map, "field 'flContentMap'", FrameLayout.class);
    target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingLayout'", SlidingUpPanelLayout.class);
    target.recyclerviewTitle = Utils.findRequiredViewAsType(source, R.id.recyclerview_title, "field 'recyclerviewTitle'", RecyclerView.class);
    target.ivCloseMap = Utils.findRequiredViewAsType(source, R.id.iv_close_map, "field 'ivCloseMap'", ImageView.class);
    target.dragview = Utils.findRequiredViewAsType(source, R.id.dragview, "field 'dragview'", LinearLayout.class);
    target.btnShowLocation = Utils.findRequiredViewAsType(source, R.id.btn_show_location, "field 'btnShowLocation'", ImageButton.class);
    target.tvRentalCar = Utils.findRequiredViewAsType(source, R.id.tv_rental_car, "field 'tvRentalCar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlItem = null;
    target.flContentMap = null;
    target.slidingLayout = null;
    target.recyclerviewTitle = null;
    target.ivCloseMap = null;
    target.dragview = null;
    target.btnShowLocation = null;
    target.tvRentalCar = null;

    // Clearing target makes the null check at the top of unbind reject any later call.
    this.target = null;
  }
}
