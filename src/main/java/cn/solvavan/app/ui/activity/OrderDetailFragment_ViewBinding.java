/*
 * Binds OrderDetailFragment's view fields to views in its layout and routes their clicks to the
 * fragment. The constructor looks up each view by resource id inside the source view, casts it to
 * the field's type and writes it straight into the fragment. Clickable views also get a debouncing
 * listener that forwards to either onClick or btnPaySelect. Each clickable view is also kept in a
 * private field here, so unbind can later clear the fragment's fields, detach every listener and
 * drop its own references. unbind may run only once per instance, after the constructor.
 */
package cn.solvavan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;
import cn.solvavan.app.widget.MaterialRippleLayout;

public class OrderDetailFragment_ViewBinding<T extends OrderDetailFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * Views that carry a click listener, held so unbind can remove each listener even after the
   * matching fragment field has been nulled; couponView has no fragment field at all, so this
   * class holds its only reference.
   */
  private View whistleView;

  private View openView;

  private View closeView;

  private View giveBackView;

  private View submitView;

  private View payWeixinView;

  private View payAlipayView;

  private View payCardView;

  private View payAccountView;

  private View couponView;

  /**
   * Must run on the UI thread. If a required id is absent from source, the lookup throws
   * IllegalStateException with the quoted field description in its message. A view of the wrong
   * class fails the same way in the cast, so a layout change that drops or retypes one of these
   * views breaks binding for the whole fragment.
   */
  @UiThread
  public OrderDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused holder for each clickable view between its lookup and its listener registration.
    View view;
    target.ivDetailCost = Utils.findRequiredViewAsType(source, R.id.iv_detail_cost, "field 'ivDetailCost'", ImageView.class);
    target.scrollMain = Utils.findRequiredViewAsType(source, R.id.scroll_main, "field 'scrollMain'", ScrollView.class);
    target.iv_car = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'iv_car'", ImageView.class);
    target.iv_car_status = Utils.findRequiredViewAsType(source, R.id.iv_car_status, "field 'iv_car_status'", ImageView.class);
    target.tv_car_model = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tv_car_model'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_get_car_time = Utils.findRequiredViewAsType(source, R.id.tv_get_car_time, "field 'tv_get_car_time'", TextView.class);
    target.tv_return_time = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'tv_return_time'", TextView.class);
    target.tv_interval = Utils.findRequiredViewAsType(source, R.id.tv_interval, "field 'tv_interval'", TextView.class);
    target.tv_rental_money = Utils.findRequiredViewAsType(source, R.id.tv_rental_money, "field 'tv_rental_money'", TextView.class);
    target.tv_charging_status = Utils.findRequiredViewAsType(source, R.id.tv_charging_status, "field 'tv_charging_status'", TextView.class);
    target.tv_timing = Utils.findRequiredViewAsType(source, R.id.tv_timing, "field 'tv_timing'", TextView.class);
    target.tv_total_cost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tv_total_cost'", TextView.class);
    // For views with both a field and a handler, the view is found once, cast into the field,
    // stored here and then given its listener; the field ibtn_whistle is filled from the id
    // tv_whistle, so id and field names need not match.
    view = Utils.findRequiredView(source, R.id.tv_whistle, "field 'ibtn_whistle' and method 'onClick'");
    target.ibtn_whistle = Utils.castView(view, R.id.tv_whistle, "field 'ibtn_whistle'", ImageButton.class);
    whistleView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a fast double tap reaches the fragment once; onClick receives the view and must tell the
    // buttons apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The open button follows the same pattern and shares the fragment's onClick.
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'ibtn_open' and method 'onClick'");
    target.ibtn_open = Utils.castView(view, R.id.tv_open, "field 'ibtn_open'", ImageButton.class);
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The close button follows the same pattern, with field ibtn_close filled from id tv_close.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'ibtn_close' and method 'onClick'");
    target.ibtn_close = Utils.castView(view, R.id.tv_close, "field 'ibtn_close'", ImageButton.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The give-back button follows the same pattern and also routes to onClick.
    view = Utils.findRequiredView(source, R.id.tv_give_back, "field 'ibtn_give_back' and method 'onClick'");
    target.ibtn_give_back = Utils.castView(view, R.id.tv_give_back, "field 'ibtn_give_back'", ImageButton.class);
    giveBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The ripple container is bound as a plain field; only btn_submit, bound next, gets a click
    // listener.
    target.ripple_submit = Utils.findRequiredViewAsType(source, R.id.ripple_submit, "field 'ripple_submit'", MaterialRippleLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The control and payment-option containers are bound as fields with no handler.
    target.layout_car_controll_one = Utils.findRequiredViewAsType(source, R.id.layout_car_controll_one, "field 'layout_car_controll_one'", LinearLayout.class);
    target.layout_car_controll_two = Utils.findRequiredViewAsType(source, R.id.layout_car_controll_two, "field 'layout_car_controll_two'", LinearLayout.class);
    target.layout_pay_option = Utils.findRequiredViewAsType(source, R.id.layout_pay_option, "field 'layout_pay_option'", LinearLayout.class);
    // Payment rows route to btnPaySelect instead of onClick; the weixin, alipay, card and account
    // rows all share it, and it receives the clicked row.
    view = Utils.findRequiredView(source, R.id.layout_pay_weixin, "field 'layout_pay_weixin' and method 'btnPaySelect'");
    target.layout_pay_weixin = Utils.castView(view, R.id.layout_pay_weixin, "field 'layout_pay_weixin'", LinearLayout.class);
    payWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPaySelect(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pay_alipay, "field 'layout_pay_alipay' and method 'btnPaySelect'");
    target.layout_pay_alipay = Utils.castView(view, R.id.layout_pay_alipay, "field 'layout_pay_alipay'", LinearLayout.class);
    payAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPaySelect(v);
      }
    });
    // The field tv_coupon_money takes the view whose id is tv_coupon_tips.
    target.tv_coupon_money = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tips, "field 'tv_coupon_money'", TextView.class);
    // The card payment row is bound like the other payment rows and is kept in payCardView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.layout_pay_card, "field 'layout_pay_card' and method 'btnPaySelect'");
    target.layout_pay_card = Utils.castView(view, R.id.layout_pay_card, "field 'layout_pay_card'", LinearLayout.class);
    payCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPaySelect(v);
      }
    });
    // These display-only fields get no listener, so unbind only has to null them.
    target.mTvGetCarAdress = Utils.findRequiredViewAsType(source, R.id.tv_car_adress, "field 'mTvGetCarAdress'", TextView.class);
    target.rlOnClickPrice = Utils.findRequiredViewAsType(source, R.id.rl_onclick_price, "field 'rlOnClickPrice'", RelativeLayout.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    target.mTvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'mTvPassword'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    target.mTvXunChe = Utils.findRequiredViewAsType(source, R.id.tv_xunche_text, "field 'mTvXunChe'", TextView.class);
    target.mTvOpenLock = Utils.findRequiredViewAsType(source, R.id.tv_open_lock_text, "field 'mTvOpenLock'", TextView.class);
    target.mTvLockText = Utils.findRequiredViewAsType(source, R.id.tv_lock_text, "field 'mTvLockText'", TextView.class);
    target.mTvGaveCar = Utils.findRequiredViewAsType(source, R.id.tv_gave_text, "field 'mTvGaveCar'", TextView.class);
    // The account payment row is the fourth row routed to btnPaySelect.
    view = Utils.findRequiredView(source, R.id.layout_pay_account, "field 'layout_pay_account' and method 'btnPaySelect'");
    target.layout_pay_account = Utils.castView(view, R.id.layout_pay_account, "field 'layout_pay_account'", LinearLayout.class);
    payAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPaySelect(v);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvActContent = Utils.findRequiredViewAsType(source, R.id.tv_act_content, "field 'tvActContent'", TextView.class);
    target.tvGongliPrice = Utils.findRequiredViewAsType(source, R.id.tv_gongli, "field 'tvGongliPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The coupon layout is bound only for its click; no fragment field receives it, and its clicks
    // go to the shared onClick.
    view = Utils.findRequiredView(source, R.id.layout_coupon, "method 'onClick'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read once here; a null target means unbind already ran, so a second call
    // throws instead of failing later on null fields.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every view field on the fragment so it no longer holds its layout after unbinding;
    // this list must cover the same fields the constructor sets.
    target.ivDetailCost = null;
    target.scrollMain = null;
    target.iv_car = null;
    target.iv_car_status = null;
    target.tv_car_model = null;
    target.tv_order_time = null;
    target.tv_get_car_time = null;
    target.tv_return_time = null;
    target.tv_interval = null;
    target.tv_rental_money = null;
    target.tv_charging_status = null;
    target.tv_timing = null;
    target.tv_total_cost = null;
    target.ibtn_whistle = null;
    target.ibtn_open = null;
    target.ibtn_close = null;
    target.ibtn_give_back = null;
    target.ripple_submit = null;
    target.btn_submit = null;
    target.layout_car_controll_one = null;
    target.layout_car_controll_two = null;
    target.layout_pay_option = null;
    target.layout_pay_weixin = null;
    target.layout_pay_alipay = null;
    target.tv_coupon_money = null;
    target.layout_pay_card = null;
    target.mTvGetCarAdress = null;
    target.rlOnClickPrice = null;
    target.llPassword = null;
    target.mTvPassword = null;
    target.ivSelected = null;
    target.mTvXunChe = null;
    target.mTvOpenLock = null;
    target.mTvLockText = null;
    target.mTvGaveCar = null;
    target.layout_pay_account = null;
    target.tvPrice = null;
    target.tvActContent = null;
    target.tvGongliPrice = null;
    target.tvTime = null;

    // Detaches each listener through the views kept here. The listeners capture the fragment, so
    // leaving them on views that outlive the binding would keep the fragment reachable and let
    // clicks reach it after unbinding.
    whistleView.setOnClickListener(null);
    whistleView = null;
    openView.setOnClickListener(null);
    openView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    giveBackView.setOnClickListener(null);
    giveBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    payWeixinView.setOnClickListener(null);
    payWeixinView = null;
    payAlipayView.setOnClickListener(null);
    payAlipayView = null;
    payCardView.setOnClickListener(null);
    payCardView = null;
    payAccountView.setOnClickListener(null);
    payAccountView = null;
    couponView.setOnClickListener(null);
    couponView = null;

    // Clearing target last marks the binding as used up for the check at the top.
    this.target = null;
  }
}
