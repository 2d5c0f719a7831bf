/*
 * Connects the views of a BaseHomeRentalFragment layout, including a Baidu MapView and a
 * sliding-up panel, to that fragment's fields, and routes four views' clicks to its handlers. The
 * constructor finds and casts each required view under source, and for every clickable view it
 * attaches a debouncing listener and keeps the view in a private field. unbind must follow once:
 * it nulls the target fields, detaches all four listeners and clears target, so a repeated call
 * throws.
 */
package cn.solvavan.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;

import com.baidu.mapapi.map.MapView;
import com.zalleria.library.view.slidepanel.SlidingUpPanelLayout;

/**
 * target stays non-null from construction until unbind, and its null value is how a repeated
 * unbind is detected.
 */
public class BaseHomeRentalFragment_ViewBinding<T extends BaseHomeRentalFragment> implements Unbinder {
  protected T target;

  private View rlHasOrderRef;

  private View ivCloseMapRef;

  private View rlAdressRef;

  /**
   * iv_activities has no field on the target, so this reference is the only handle unbind has for
   * removing its listener.
   */
  private View ivActivitiesRef;

  @UiThread
  public BaseHomeRentalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.btnShowLocation = Utils.findRequiredViewAsType(source, R.id.btn_show_location, "field 'btnShowLocation'", ImageButton.class);
    target.tvRentalCar = Utils.findRequiredViewAsType(source, R.id.tv_rental_car, "field 'tvRentalCar'", Button.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'tvCarInfo'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The view is found once, cast into the field, and given the listener, so both refer to the
    // same instance.
    view = Utils.findRequiredView(source, R.id.rl_has_order, "field 'rlHasOrder' and method 'onOrderClick'");
    target.rlHasOrder = Utils.castView(view, R.id.rl_has_order, "field 'rlHasOrder'", RelativeLayout.class);
    rlHasOrderRef = view;
    // Debouncing drops a repeat click that arrives before the previous one is handled, so a double
    // tap calls onOrderClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick();
      }
    });
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.flContentMap = Utils.findRequiredViewAsType(source, R.id.fl_content_map, "field 'flContentMap'", FrameLayout.class);
    target.llViewMap = Utils.findRequiredViewAsType(source, R.id.ll_view_map, "field 'llViewMap'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close_map, "field 'ivCloseMap' and method 'onClickClose'");
    target.ivCloseMap = Utils.castView(view, R.id.iv_close_map, "field 'ivCloseMap'", ImageView.class);
    ivCloseMapRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingLayout'", SlidingUpPanelLayout.class);
    target.dragview = Utils.findRequiredViewAsType(source, R.id.dragview, "field 'dragview'", LinearLayout.class);
    target.ivSelectedPosition = Utils.findRequiredViewAsType(source, R.id.iv_selected_position, "field 'ivSelectedPosition'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llBottomBtnLoc = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn_loc, "field 'llBottomBtnLoc'", LinearLayout.class);
    target.btnRentalCar = Utils.findRequiredViewAsType(source, R.id.btn_rental_car, "field 'btnRentalCar'", Button.class);
    target.btnPreMoney = Utils.findRequiredViewAsType(source, R.id.btn_pre_money, "field 'btnPreMoney'", Button.class);
    target.llBtnCotainer = Utils.findRequiredViewAsType(source, R.id.ll_btn_cotainer, "field 'llBtnCotainer'", LinearLayout.class);
    target.tvAdressLocation = Utils.findRequiredViewAsType(source, R.id.tv_adress_location, "field 'tvAdressLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_adress, "field 'rlAdress' and method 'addressClick'");
    target.rlAdress = Utils.castView(view, R.id.rl_adress, "field 'rlAdress'", RelativeLayout.class);
    rlAdressRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressClick();
      }
    });
    target.bMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bMapView'", MapView.class);
    // Only a click handler is bound for this id, so the error description mentions the method
    // alone.
    view = Utils.findRequiredView(source, R.id.iv_activities, "method 'activiesOnclick'");
    ivActivitiesRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activiesOnclick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnShowLocation = null;
    target.tvRentalCar = null;
    target.ivCar = null;
    target.tvCarInfo = null;
    target.tvOrderStatus = null;
    target.tvPrice = null;
    target.rlHasOrder = null;
    target.rlItem = null;
    target.flContentMap = null;
    target.llViewMap = null;
    target.ivCloseMap = null;
    target.slidingLayout = null;
    target.dragview = null;
    target.ivSelectedPosition = null;
    target.ivTitle = null;
    target.toolbar = null;
    target.llBottomBtnLoc = null;
    target.btnRentalCar = null;
    target.btnPreMoney = null;
    target.llBtnCotainer = null;
    target.tvAdressLocation = null;
    target.rlAdress = null;
    target.bMapView = null;

    // The anonymous listeners hold the final target, so removing them keeps the views from
    // reaching the fragment after unbind.
    rlHasOrderRef.setOnClickListener(null);
    rlHasOrderRef = null;
    ivCloseMapRef.setOnClickListener(null);
    ivCloseMapRef = null;
    rlAdressRef.setOnClickListener(null);
    rlAdressRef = null;
    ivActivitiesRef.setOnClickListener(null);
    ivActivitiesRef = null;

    // Clearing target last makes a second unbind fail at the null check.
    this.target = null;
  }
}
