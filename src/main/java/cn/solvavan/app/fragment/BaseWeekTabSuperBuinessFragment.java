/*
 * Base fragment for a tab that shows a car's park details, a date row, insurance, delivery and
 * company switches, and a gallery whose adapter and actions come from subclasses. setParkData has
 * to run before the view is created, because onCreateView reads parkData and infoSource. When the
 * source is a CarMapManager, onCreateView hides the home fragment's prepay button and sends its
 * rent button to onRentalClick. When park data is present, it calls loadParkInfo. It then sets up
 * the gallery and installs the listener that refuses to turn delivery on outside the service area.
 */
package cn.solvavan.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bagechuxing.app.R;
import cn.solvavan.app.adapter.BaseListAdapter;
import cn.solvavan.app.bean.OpenParkBean;
import cn.solvavan.app.callback.CarMapManager;
import cn.solvavan.app.callback2.ScrollViewListener;
import cn.solvavan.app.ui.activity.FeeInfoActivity;

import com.zalleria.library.dialog.CommonDialog;
import com.zalleria.library.fragment.BaseFragment;
import com.zalleria.library.view.gallery.GalleryFlow;

/**
 * Function:实现了超值套餐的tab内容
 *
 */
public abstract class BaseWeekTabSuperBuinessFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {
    /**
     * Gallery selection events go to this fragment as an AdapterView.OnItemSelectedListener; the
     * class does not implement those methods here, so concrete subclasses must.
     */
    @BindView(R.id.gallery_supervalues)
    GalleryFlow gallerySupervalues;

    //车辆信息
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_adress_park)
    TextView tvAdressPark;
    @BindView(R.id.tv_battery_life)
    TextView tvBatteryLife;
    @BindView(R.id.tv_distance_how)
    TextView tvDistanceHow;
    @BindView(R.id.tv_distance_walk)
    TextView tvDistanceWalk;
    @BindView(R.id.tv_car_info)
    TextView tvCarInfo;
    @BindView(R.id.tv_car_color_rental)
    TextView tvCarColorRental;//车辆颜色
    @BindView(R.id.view_act)
    View viewAct;
    @BindView(R.id.tv_act)
    TextView tvAct;
    @BindView(R.id.tv_price)
    TextView tvPrice;//车辆价格 里程价

    //选择日期
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rl_act_view)
    RelativeLayout rlActView;  //费用说明布局

    //用车时长布局
    @BindView(R.id.rl_use_car_durance)
    RelativeLayout rlUseCarDurance;
    @BindView(R.id.tv_car_insurance)
    TextView tvCarInsurance;
    @BindView(R.id.tv_insurance)
    TextView tvInsurance;
    @BindView(R.id.switch_car_insurance)
    SwitchCompat switchCarInsurance;

    @BindView(R.id.rl_select_date)
    RelativeLayout rlSelectDate;
    @BindView(R.id.tv_send_car_service_week)
    TextView tvSendCarServiceWeek;
    @BindView(R.id.switch_send_car_service)
    SwitchCompat switchSendCarService;
    @BindView(R.id.view_line_company)
    View viewLineCompany;
    @BindView(R.id.tv_enterprise_name)
    TextView tvEnterpriseName;
    @BindView(R.id.switch_company)
    SwitchCompat switchCompany;
    @BindView(R.id.rl_company)
    RelativeLayout rlCompany;
    @BindView(R.id.tv_mianpei_price)
    TextView tvMianpeiPrice;

    /**
     * Set only through setParkData; when it is null, loadParkInfo and the first switch listener in
     * onCreateView are skipped.
     */
    public OpenParkBean.DataBean parkData;

    private View contentView;

    /**
     * Stored by setParkData and read once in onCreateView; homeHost is set from it only when it is
     * also a CarMapManager.
     */
    private ScrollViewListener infoSource;
    /**
     * Stays null unless infoSource is a CarMapManager, and hidePreMoneyButton dereferences it.
     */
    private CarMapManager homeHost;

    /**
     * Read only by the listener set inside onCreateView; the listener that remains installed asks
     * isInServiceArea instead.
     */
    public boolean inServiceArea;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout_ attributes are not resolved
        // against container.
        contentView = inflater.inflate(R.layout.fragment_base_super_buiness_tab, null);
        // Binding has to come first because every step below uses the bound fields.
        ButterKnife.bind(this, contentView);

        //隐藏地图的提前缴费按钮
        if (infoSource != null && infoSource instanceof  CarMapManager){
            homeHost = (CarMapManager) infoSource;
            BaseHomeRentalFragment homeFragment = homeHost.getFragment();

            hidePreMoneyButton();
            // Replaces the home fragment's rent button listener, so its taps go to this tab's
            // onRentalClick.
            homeFragment.btnRentalCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRentalClick();
                }
            });
        }

        if (parkData!=null) {
            loadParkInfo();

            // A CompoundButton keeps one change listener, so bindServiceSwitchListener, called a
            // few steps later, replaces this one.
            switchSendCarService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Switched on outside the service area, the switch is turned back off and a
                    // notice is shown instead.
                    if (b && !inServiceArea) {
                        // Unchecking fires this listener again with b false, which passes through
                        // the check without effect.
                        switchSendCarService.setChecked(false);
                        final CommonDialog dialog = new CommonDialog(getActivity());
                        dialog.setContent("您所在的位置已经超出送车服务范围");
                        dialog.setLeftText("好");
                        dialog.configureRightButton(null, 0, new CommonDialog.ButtonCallback() {
                            @Override
                            public void onButtonClick() {}
                        });
                        dialog.show();
                    }
                }
            });
        }

        // Gallery setup and the final switch listener run whether or not park data was supplied.
        setupGallery();
        bindServiceSwitchListener();

        return contentView;
    }

    /**
     * Only callable after onCreateView has set homeHost from a CarMapManager source.
     */
    public void hidePreMoneyButton (){
        homeHost.getFragment().btnPreMoney.setVisibility(View.GONE);
    }

    /**
     * Fills the battery, colour and event label views from one list entry; a battery value of
     * "120" becomes "120公里", and an empty value shows "无". An empty colour leaves the colour view
     * unchanged.
     */
    public void fillParkDetail(OpenParkBean.DataBean.ListBean listBean) {
        //续航

        String batteryLife = listBean.getBatteryLife();
        if (isNotEmpty(batteryLife)){
            tvBatteryLife.setText(batteryLife+"公里");
        }else {
            tvBatteryLife.setText("无");
        }

        String colorName = listBean.getCategoryColor();
        if (isNotEmpty(colorName)){
            tvCarColorRental.setText(colorName);
        }

        //车辆价格 里程价
        String isOpenEvent = listBean.getIsOpenEvent();
        String eventName = listBean.getEventName();
        // Flag "1" sets the price to the main colour and shows the label, whose text stays as
        // before if the name is empty. Any other non-empty flag sets the price to black and hides
        // the label. An empty flag changes neither view.
        if (isNotEmpty(isOpenEvent)){
           if(isOpenEvent.equals("1")){
               tvPrice.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                    if (isNotEmpty(eventName)) {
                        tvAct.setText(eventName);
                    }
                    tvAct.setVisibility(View.VISIBLE);
                } else {
                    tvPrice.setTextColor(getActivity().getResources().getColor(R.color.black));
                    tvAct.setVisibility(View.GONE);
                }

        }

    }

    private void bindServiceSwitchListener() {
        switchSendCarService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Asks the subclass on every change rather than reading the inServiceArea field.
                if (b && !isInServiceArea()) {
                    switchSendCarService.setChecked(false);
                    final CommonDialog dialog = new CommonDialog(getActivity());
                    dialog.setContent("您所在的位置已经超出送车服务范围");
                    dialog.setLeftText("好");
                    dialog.configureRightButton(null, 0, new CommonDialog.ButtonCallback() {
                        @Override
                        public void onButtonClick() {

                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    /**
     * Attached by ButterKnife.bind in onCreateView; the subclass decides what choosing a date
     * does.
     */
    @OnClick(R.id.rl_select_date)
    public void clickSeclectedDate(){
        onSelectDate();
    }

    public abstract boolean isInServiceArea();

    public abstract void onRentalClick();

    public abstract  void  onSelectDate();

    public abstract  void loadParkInfo();

    private void setupGallery(){
        // Configures the gallery only while the fragment is attached to an activity.
        if (isAdded()) {
            gallerySupervalues.setSpacing(20);
            gallerySupervalues.setCallbackDuringFling(false);
            gallerySupervalues.setOnItemSelectedListener(this);
            // The adapter is requested from the subclass each time the view is created, after the
            // selection listener is set.
            gallerySupervalues.setAdapter(createAdapter());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected abstract BaseListAdapter createAdapter();

    /**
     * Both values are read only in onCreateView, so calling this after the view exists changes
     * nothing until the view is created again.
     */
    public void setParkData(OpenParkBean.DataBean data, ScrollViewListener infoSource) {
        parkData = data;
        this.infoSource = infoSource;
    }

    /**
     * Starts FeeInfoActivity from the host activity when the fee row is tapped.
     */
    @OnClick(R.id.rl_act_view)
    public void onClickFee() {
        FeeInfoActivity.start(getActivity());
    }

}
