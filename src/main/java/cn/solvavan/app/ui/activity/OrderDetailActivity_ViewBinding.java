/*
 * Binds the views of an order detail layout to fields of the activity and connects their clicks to
 * its handlers. The constructor looks up every view by resource id inside the given root. It
 * stores each one on the target, and for ten clickable views it also installs a debounced
 * listener. Six of those listeners forward to target.onClick and four forward to
 * target.btnPaySelect. The same ten views are kept in private fields so that unbind() can detach
 * their listeners. The binding must be built after the layout exists under source, on the main
 * thread, and later unbound once.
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

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled as the last step of unbind(); a null value is what unbind()
   * checks to detect a second call.
   */
  protected T target;

  /**
   * These ten private View fields exist only so unbind() can reach the clickable views again and
   * remove their listeners; none of them is read elsewhere.
   */
  private View viewWhistle;

  private View viewOpen;

  private View viewClose;

  private View viewGiveBack;

  private View viewSubmit;

  private View viewCoupon;

  private View viewPayWeixin;

  private View viewPayAlipay;

  private View viewPayCard;

  private View viewPayAccount;

  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is first found as a plain View and then cast,
    // because the same object goes both into a typed field on target and into one of the private
    // View fields.
    View view;
    target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tv_timing, "field 'tvTiming'", TextView.class);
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
    target.tv_total_cost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tv_total_cost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_whistle, "field 'ibtn_whistle' and method 'onClick'");
    // The id is tv_whistle but the field is typed ImageButton, so castView throws unless that
    // layout element really is an ImageButton; the same holds for open, close and give back.
    target.ibtn_whistle = Utils.castView(view, R.id.tv_whistle, "field 'ibtn_whistle'", ImageButton.class);
    viewWhistle = view;
    // The listener passes the clicked view itself to target.onClick. Because six views share that
    // one handler, onClick has to tell them apart by the view it receives, typically by its id.
    // The debouncing wrapper drops a rapid repeat tap before it reaches the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'ibtn_open' and method 'onClick'");
    target.ibtn_open = Utils.castView(view, R.id.tv_open, "field 'ibtn_open'", ImageButton.class);
    viewOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'ibtn_close' and method 'onClick'");
    target.ibtn_close = Utils.castView(view, R.id.tv_close, "field 'ibtn_close'", ImageButton.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give_back, "field 'ibtn_give_back' and method 'onClick'");
    target.ibtn_give_back = Utils.castView(view, R.id.tv_give_back, "field 'ibtn_give_back'", ImageButton.class);
    viewGiveBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The ripple wrapper is bound without a listener; taps on the submit action reach the handler
    // only through btn_submit.
    target.ripple_submit = Utils.findRequiredViewAsType(source, R.id.ripple_submit, "field 'ripple_submit'", MaterialRippleLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These container layouts are plain lookups with no listener, so the activity can only show,
    // hide or fill them.
    target.layout_car_controll_one = Utils.findRequiredViewAsType(source, R.id.layout_car_controll_one, "field 'layout_car_controll_one'", LinearLayout.class);
    target.layout_car_controll_two = Utils.findRequiredViewAsType(source, R.id.layout_car_controll_two, "field 'layout_car_controll_two'", LinearLayout.class);
    target.layout_pay_option = Utils.findRequiredViewAsType(source, R.id.layout_pay_option, "field 'layout_pay_option'", LinearLayout.class);
    // The coupon row is a LinearLayout rather than a button, yet it shares onClick with the car
    // control buttons.
    view = Utils.findRequiredView(source, R.id.layout_coupon, "field 'layout_coupon' and method 'onClick'");
    target.layout_coupon = Utils.castView(view, R.id.layout_coupon, "field 'layout_coupon'", LinearLayout.class);
    viewCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The four payment rows route to btnPaySelect instead of onClick, which keeps payment choice
    // separate from the order and car actions; the card and account rows further down follow the
    // same pattern.
    view = Utils.findRequiredView(source, R.id.layout_pay_weixin, "field 'layout_pay_weixin' and method 'btnPaySelect'");
    target.layout_pay_weixin = Utils.castView(view, R.id.layout_pay_weixin, "field 'layout_pay_weixin'", LinearLayout.class);
    viewPayWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnPaySelect(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pay_alipay, "field 'layout_pay_alipay' and method 'btnPaySelect'");
    target.layout_pay_alipay = Utils.castView(view, R.id.layout_pay_alipay, "field 'layout_pay_alipay'", LinearLayout.class);
    viewPayAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnPaySelect(clicked);
      }
    });
    // The field tv_coupon_money is bound to the id tv_coupon_tips. Renaming either the field or
    // the id must keep this pairing, or the lookup will throw.
    target.tv_coupon_money = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tips, "field 'tv_coupon_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_pay_card, "field 'layout_pay_card' and method 'btnPaySelect'");
    target.layout_pay_card = Utils.castView(view, R.id.layout_pay_card, "field 'layout_pay_card'", LinearLayout.class);
    viewPayCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnPaySelect(clicked);
      }
    });
    // Ordinary text and image lookups. Their order among the clickable bindings does not matter,
    // because each lookup reads source on its own.
    target.mTvGetCarAdress = Utils.findRequiredViewAsType(source, R.id.tv_car_adress, "field 'mTvGetCarAdress'", TextView.class);
    target.rlOnClickPrice = Utils.findRequiredViewAsType(source, R.id.rl_onclick_price, "field 'rlOnClickPrice'", RelativeLayout.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    target.mTvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'mTvPassword'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    target.mTvXunChe = Utils.findRequiredViewAsType(source, R.id.tv_xunche_text, "field 'mTvXunChe'", TextView.class);
    target.mTvOpenLock = Utils.findRequiredViewAsType(source, R.id.tv_open_lock_text, "field 'mTvOpenLock'", TextView.class);
    target.mTvLockText = Utils.findRequiredViewAsType(source, R.id.tv_lock_text, "field 'mTvLockText'", TextView.class);
    target.mTvGaveCar = Utils.findRequiredViewAsType(source, R.id.tv_gave_text, "field 'mTvGaveCar'", TextView.class);
    // The account row is the last of the four views whose clicks go to btnPaySelect.
    view = Utils.findRequiredView(source, R.id.layout_pay_account, "field 'layout_pay_account' and method 'btnPaySelect'");
    target.layout_pay_account = Utils.castView(view, R.id.layout_pay_account, "field 'layout_pay_account'", LinearLayout.class);
    viewPayAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnPaySelect(clicked);
      }
    });
    // Remaining display-only views, bound without listeners; the activity writes prices, distance,
    // time and tips into them.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvActContent = Utils.findRequiredViewAsType(source, R.id.tv_act_content, "field 'tvActContent'", TextView.class);
    target.tvGongli = Utils.findRequiredViewAsType(source, R.id.tv_gongli, "field 'tvGongli'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.evMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_evaccount_money, "field 'evMoneyView'", TextView.class);
    target.tv_cancel_view = Utils.findRequiredViewAsType(source, R.id.tv_cancel_view, "field 'tv_cancel_view'", TextView.class);
    target.tv_wechat_tips = Utils.findRequiredViewAsType(source, R.id.tv_wechat_tips, "field 'tv_wechat_tips'", TextView.class);
    target.tv_alipay_tips = Utils.findRequiredViewAsType(source, R.id.tv_alipay_tips, "field 'tv_alipay_tips'", TextView.class);
    target.tv_pay_tips = Utils.findRequiredViewAsType(source, R.id.tv_pay_tips, "field 'tv_pay_tips'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws instead of returning quietly, because unbind() ends by nulling target.
    // Callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field releases the activity's references to the view tree. After this point
    // any code in the activity that touches one of these fields sees null.
    target.tvTiming = null;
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
    target.layout_coupon = null;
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
    target.tvGongli = null;
    target.tvTime = null;
    target.evMoneyView = null;
    target.tv_cancel_view = null;
    target.tv_wechat_tips = null;
    target.tv_alipay_tips = null;
    target.tv_pay_tips = null;

    // Each anonymous listener captures target, so clearing it breaks the path from the view back
    // to the activity. These fields are non-null here, because the constructor assigned all ten
    // from required lookups that never yield null.
    viewWhistle.setOnClickListener(null);
    viewWhistle = null;
    viewOpen.setOnClickListener(null);
    viewOpen = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewGiveBack.setOnClickListener(null);
    viewGiveBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewPayWeixin.setOnClickListener(null);
    viewPayWeixin = null;
    viewPayAlipay.setOnClickListener(null);
    viewPayAlipay = null;
    viewPayCard.setOnClickListener(null);
    viewPayCard = null;
    viewPayAccount.setOnClickListener(null);
    viewPayAccount = null;

    // Cleared last, after all other cleanup, so that a repeated call is caught by the guard at the
    // top of unbind().
    this.target = null;
  }
}
