/*
 * Connects a fragment's view fields to the views of an inflated layout and sends two clicks back
 * to the fragment. The constructor looks up each id inside source, casts the view to the field's
 * type and stores it on the target. The date row and the fee row also get debounced click
 * listeners that call clickSeclectedDate and onClickFee. Those two views are kept here so unbind
 * can detach their listeners before it clears every field and the target reference. Create one
 * instance per inflated view and call unbind once when that view is torn down.
 */
package cn.solvavan.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;

import com.zalleria.library.view.gallery.GalleryFlow;

/**
 * The type bound T lets any subclass of BaseWeekTabSuperBuinessFragment, such as the rental
 * fragment, be bound with the same lookups.
 */
public class BaseWeekTabSuperBuinessFragment_ViewBinding<T extends BaseWeekTabSuperBuinessFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can set this row's click listener back to null; the fragment's
   * rlSelectDate field points to the same view.
   */
  private View viewSelectDate;

  /**
   * Same role as viewSelectDate, for the fee row whose clicks go to onClickFee.
   */
  private View viewActView;

  @UiThread
  public BaseWeekTabSuperBuinessFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw an IllegalStateException that names the quoted field
    // when the id is absent from source, so every id below must exist in the layout the fragment
    // inflates.
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'tvCarInfo'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // Fetched as a plain View first so the same object can be cast into the field, saved for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_select_date, "field 'rlSelectDate' and method 'clickSeclectedDate'");
    target.rlSelectDate = Utils.castView(view, R.id.rl_select_date, "field 'rlSelectDate'", RelativeLayout.class);
    viewSelectDate = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so a quick double tap calls clickSeclectedDate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSeclectedDate();
      }
    });
    target.switchSendCarService = Utils.findRequiredViewAsType(source, R.id.switch_send_car_service, "field 'switchSendCarService'", SwitchCompat.class);
    target.switchCarInsurance = Utils.findRequiredViewAsType(source, R.id.switch_car_insurance, "field 'switchCarInsurance'", SwitchCompat.class);
    target.switchCompany = Utils.findRequiredViewAsType(source, R.id.switch_company, "field 'switchCompany'", SwitchCompat.class);
    target.rlCompany = Utils.findRequiredViewAsType(source, R.id.rl_company, "field 'rlCompany'", RelativeLayout.class);
    target.viewLineCompany = Utils.findRequiredView(source, R.id.view_line_company, "field 'viewLineCompany'");
    target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tv_insurance, "field 'tvInsurance'", TextView.class);
    target.tvSendCarServiceWeek = Utils.findRequiredViewAsType(source, R.id.tv_send_car_service_week, "field 'tvSendCarServiceWeek'", TextView.class);
    target.tvAdressPark = Utils.findRequiredViewAsType(source, R.id.tv_adress_park, "field 'tvAdressPark'", TextView.class);
    target.tvCarInsurance = Utils.findRequiredViewAsType(source, R.id.tv_car_insurance, "field 'tvCarInsurance'", TextView.class);
    target.tvMianpeiPrice = Utils.findRequiredViewAsType(source, R.id.tv_mianpei_price, "field 'tvMianpeiPrice'", TextView.class);
    target.rlUseCarDurance = Utils.findRequiredViewAsType(source, R.id.rl_use_car_durance, "field 'rlUseCarDurance'", RelativeLayout.class);
    target.tvBatteryLife = Utils.findRequiredViewAsType(source, R.id.tv_battery_life, "field 'tvBatteryLife'", TextView.class);
    target.tvDistanceHow = Utils.findRequiredViewAsType(source, R.id.tv_distance_how, "field 'tvDistanceHow'", TextView.class);
    target.tvDistanceWalk = Utils.findRequiredViewAsType(source, R.id.tv_distance_walk, "field 'tvDistanceWalk'", TextView.class);
    target.tvCarColorRental = Utils.findRequiredViewAsType(source, R.id.tv_car_color_rental, "field 'tvCarColorRental'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvEnterpriseName = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_name, "field 'tvEnterpriseName'", TextView.class);
    target.gallerySupervalues = Utils.findRequiredViewAsType(source, R.id.gallery_supervalues, "field 'gallerySupervalues'", GalleryFlow.class);
    // Bound without a cast, so any view type may carry this id.
    target.viewAct = Utils.findRequiredView(source, R.id.view_act, "field 'viewAct'");
    target.tvAct = Utils.findRequiredViewAsType(source, R.id.tv_act, "field 'tvAct'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_act_view, "field 'rlActView' and method 'onClickFee'");
    target.rlActView = Utils.castView(view, R.id.rl_act_view, "field 'rlActView'", RelativeLayout.class);
    viewActView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFee();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCarInfo = null;
    target.tvDate = null;
    target.rlSelectDate = null;
    target.switchSendCarService = null;
    target.switchCarInsurance = null;
    target.switchCompany = null;
    target.rlCompany = null;
    target.viewLineCompany = null;
    target.tvInsurance = null;
    target.tvSendCarServiceWeek = null;
    target.tvAdressPark = null;
    target.tvCarInsurance = null;
    target.tvMianpeiPrice = null;
    target.rlUseCarDurance = null;
    target.tvBatteryLife = null;
    target.tvDistanceHow = null;
    target.tvDistanceWalk = null;
    target.tvCarColorRental = null;
    target.tvCarName = null;
    target.tvEnterpriseName = null;
    target.gallerySupervalues = null;
    target.viewAct = null;
    target.tvAct = null;
    target.tvPrice = null;
    target.rlActView = null;

    // Listeners are removed because each anonymous listener keeps a reference to the fragment
    // through target.
    viewSelectDate.setOnClickListener(null);
    viewSelectDate = null;
    viewActView.setOnClickListener(null);
    viewActView = null;

    this.target = null;
  }
}
