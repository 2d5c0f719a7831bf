/*
 * Connects the views of a BaseAirportSetOutArriveFragment layout to that fragment's fields, routes
 * clicks from three layouts to its handlers, and undoes all of this on unbind. The constructor
 * finds each view by id under source, casts it to the field's type and stores it on the target.
 * Each of the three clickable RelativeLayouts also gets a debouncing listener, and the view is
 * kept in a private field. unbind is valid once after construction: it nulls every target field,
 * removes the three listeners and clears target, so a second call throws.
 */
package cn.solvavan.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;

import com.zalleria.library.view.ClearableEditText;
import com.zalleria.library.view.gallery.GalleryFlow;

/**
 * The type parameter lets fragment subclasses reuse this binding; target is non-null from
 * construction until unbind and also serves as the "already unbound" marker.
 */
public class BaseAirportSetOutArriveFragment_ViewBinding<T extends BaseAirportSetOutArriveFragment> implements Unbinder {
  protected T target;

  /**
   * Kept separately so unbind can detach the listener from the exact view that received it, after
   * the target's own field has been nulled.
   */
  private View rlActViewRef;

  private View rlUseAirTimeRef;

  private View rlUseCarTimeRef;

  /**
   * Must run on the UI thread once the layout has been inflated into source; an id that is absent,
   * or a view of another class, makes the lookup throw, and the quoted description names the field
   * in that error.
   */
  @UiThread
  public BaseAirportSetOutArriveFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recySetoutArrive = Utils.findRequiredViewAsType(source, R.id.recy_setout_arrive, "field 'recySetoutArrive'", GalleryFlow.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'tvCarInfo'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvAdressPark = Utils.findRequiredViewAsType(source, R.id.tv_adress_park, "field 'tvAdressPark'", TextView.class);
    target.tvBatteryLife = Utils.findRequiredViewAsType(source, R.id.tv_battery_life, "field 'tvBatteryLife'", TextView.class);
    target.tvDistanceHow = Utils.findRequiredViewAsType(source, R.id.tv_distance_how, "field 'tvDistanceHow'", TextView.class);
    target.tvDistanceWalk = Utils.findRequiredViewAsType(source, R.id.tv_distance_walk, "field 'tvDistanceWalk'", TextView.class);
    target.tvColorRental = Utils.findRequiredViewAsType(source, R.id.tv_color_rental, "field 'tvColorRental'", TextView.class);
    target.tvAct = Utils.findRequiredViewAsType(source, R.id.tv_act, "field 'tvAct'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvGongliPrice = Utils.findRequiredViewAsType(source, R.id.tv_gongli_price, "field 'tvGongliPrice'", TextView.class);
    // Looked up once as a plain View and then cast, so the field and the click listener share one
    // view instance.
    view = Utils.findRequiredView(source, R.id.rl_act_view, "field 'rlActView' and method 'onClickFee'");
    target.rlActView = Utils.castView(view, R.id.rl_act_view, "field 'rlActView'", RelativeLayout.class);
    rlActViewRef = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap runs onClickFee once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFee();
      }
    });
    target.tvHangbanDate = Utils.findRequiredViewAsType(source, R.id.tv_hangban_date, "field 'tvHangbanDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_use_air_time, "field 'rlUseAirTime' and method 'onClick'");
    target.rlUseAirTime = Utils.castView(view, R.id.rl_use_air_time, "field 'rlUseAirTime'", RelativeLayout.class);
    rlUseAirTimeRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same onClick also receives clicks from rl_use_car_time; the view argument is the
        // only thing passed here that tells the two rows apart.
        target.onClick(p0);
      }
    });
    target.clearEditText = Utils.findRequiredViewAsType(source, R.id.clear_edit_text, "field 'clearEditText'", ClearableEditText.class);
    target.airportNum = Utils.findRequiredViewAsType(source, R.id.airport_num, "field 'airportNum'", TextView.class);
    target.tvUserCarDate = Utils.findRequiredViewAsType(source, R.id.tv_user_car_date, "field 'tvUserCarDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_use_car_time, "field 'rlUseCarTime' and method 'onClick'");
    target.rlUseCarTime = Utils.castView(view, R.id.rl_use_car_time, "field 'rlUseCarTime'", RelativeLayout.class);
    rlUseCarTimeRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCarInsurance = Utils.findRequiredViewAsType(source, R.id.tv_car_insurance, "field 'tvCarInsurance'", TextView.class);
    target.tvMianpeiPrice = Utils.findRequiredViewAsType(source, R.id.tv_mianpei_price, "field 'tvMianpeiPrice'", TextView.class);
    target.rlUseCarDurance = Utils.findRequiredViewAsType(source, R.id.rl_use_car_durance, "field 'rlUseCarDurance'", RelativeLayout.class);
    target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tv_insurance, "field 'tvInsurance'", TextView.class);
    target.switchCarInsurance = Utils.findRequiredViewAsType(source, R.id.switch_car_insurance, "field 'switchCarInsurance'", SwitchCompat.class);
    target.tvSendCarServiceWeek = Utils.findRequiredViewAsType(source, R.id.tv_send_car_service_week, "field 'tvSendCarServiceWeek'", TextView.class);
    target.switchSendCarService = Utils.findRequiredViewAsType(source, R.id.switch_send_car_service, "field 'switchSendCarService'", SwitchCompat.class);
    target.tvEnterpriseName = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_name, "field 'tvEnterpriseName'", TextView.class);
    target.switchCompany = Utils.findRequiredViewAsType(source, R.id.switch_company, "field 'switchCompany'", SwitchCompat.class);
    target.rlCompany = Utils.findRequiredViewAsType(source, R.id.rl_company, "field 'rlCompany'", RelativeLayout.class);
    // Looked up without a type check, so any view class under this id is accepted.
    target.viewLineCompany = Utils.findRequiredView(source, R.id.view_line_company, "field 'viewLineCompany'");
    target.rbtnGoAir = Utils.findRequiredViewAsType(source, R.id.rbtn_go_air, "field 'rbtnGoAir'", RadioButton.class);
    target.rbtnArriveAir = Utils.findRequiredViewAsType(source, R.id.rbtn_arrive_air, "field 'rbtnArriveAir'", RadioButton.class);
    target.rgAir = Utils.findRequiredViewAsType(source, R.id.rg_air, "field 'rgAir'", RadioGroup.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copied to a local so the null check and all the clearing below act on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recySetoutArrive = null;
    target.tvCarInfo = null;
    target.tvCarName = null;
    target.tvAdressPark = null;
    target.tvBatteryLife = null;
    target.tvDistanceHow = null;
    target.tvDistanceWalk = null;
    target.tvColorRental = null;
    target.tvAct = null;
    target.tvPrice = null;
    target.tvGongliPrice = null;
    target.rlActView = null;
    target.tvHangbanDate = null;
    target.rlUseAirTime = null;
    target.clearEditText = null;
    target.airportNum = null;
    target.tvUserCarDate = null;
    target.rlUseCarTime = null;
    target.tvCarInsurance = null;
    target.tvMianpeiPrice = null;
    target.rlUseCarDurance = null;
    target.tvInsurance = null;
    target.switchCarInsurance = null;
    target.tvSendCarServiceWeek = null;
    target.switchSendCarService = null;
    target.tvEnterpriseName = null;
    target.switchCompany = null;
    target.rlCompany = null;
    target.viewLineCompany = null;
    target.rbtnGoAir = null;
    target.rbtnArriveAir = null;
    target.rgAir = null;

    // The anonymous listeners capture target, so they are removed from the views as well;
    // otherwise the view tree would still reach the fragment through them.
    rlActViewRef.setOnClickListener(null);
    rlActViewRef = null;
    rlUseAirTimeRef.setOnClickListener(null);
    rlUseAirTimeRef = null;
    rlUseCarTimeRef.setOnClickListener(null);
    rlUseCarTimeRef = null;

    // Cleared last, which makes any later unbind call fail at the check above.
    this.target = null;
  }
}
