/*
 * Shared base for the airport set-out and arrive tabs: it inflates one form, takes the lot and the
 * scroll listener from bindHost, and leaves lot display, the car adapter, date pickers, order
 * submission and the service-area test to subclasses. When the listener is a CarMapManager,
 * onCreateView wires the host's rental button to submitOrder and hides its pre-money button. It
 * then presets the airport radio from the lot type and calls showParkInfo before setupRecycler, so
 * subclasses can prepare the data the adapter needs. bindCarInfo fills the per-category price,
 * range, colour and event fields. The send-car-service switch is turned back off, with a prompt,
 * whenever it is turned on while isInServiceArea() is false.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

import com.zalleria.library.dialog.PromptDialog;
import com.zalleria.library.fragment.BaseFragment;
import com.zalleria.library.view.ClearableEditText;
import com.zalleria.library.view.gallery.GalleryFlow;

/**
 * 机场接 - 送
 */
public abstract class BaseAirportSetOutArriveFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.switch_car_insurance)
    SwitchCompat switchCarInsurance;
    @BindView(R.id.tv_send_car_service_week)
    TextView tvSendCarServiceWeek;
    @BindView(R.id.switch_send_car_service)
    SwitchCompat switchSendCarService;
    @BindView(R.id.recy_setout_arrive)
    GalleryFlow recySetoutArrive;
    @BindView(R.id.tv_adress_park)
    TextView tvAdressPark;
    @BindView(R.id.tv_distance_how)
    TextView tvDistanceHow;
    @BindView(R.id.tv_distance_walk)
    TextView tvDistanceWalk;
    @BindView(R.id.tv_act)
    TextView tvAct;
    @BindView(R.id.tv_car_info)
    TextView tvCarInfo;
    @BindView(R.id.airport_num)
    TextView airportNum;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_mianpei_price)
    TextView tvMianpeiPrice;
    @BindView(R.id.tv_battery_life)
    TextView tvBatteryLife;
    @BindView(R.id.tv_gongli_price)
    TextView tvGongliPrice;
    @BindView(R.id.tv_color_rental)
    TextView tvColorRental;
    @BindView(R.id.tv_car_insurance)
    TextView tvCarInsurance;
    @BindView(R.id.tv_insurance)
    TextView tvInsurance;
    @BindView(R.id.switch_company)
    SwitchCompat switchCompany;
    @BindView(R.id.tv_enterprise_name)
    TextView tvEnterpriseName;
    @BindView(R.id.rbtn_arrive_air)
    RadioButton rbtnArriveAir;
    @BindView(R.id.rbtn_go_air)
    RadioButton rbtnGoAir;
    @BindView(R.id.rg_air)
    RadioGroup rgAir;
    @BindView(R.id.tv_hangban_date)
    TextView tvHangbanDate;
    @BindView(R.id.clear_edit_text)
    ClearableEditText clearEditText;
    @BindView(R.id.rl_use_air_time)
    RelativeLayout rlUseAirTime;
    @BindView(R.id.tv_user_car_date)
    TextView tvUserCarDate;
    @BindView(R.id.rl_use_car_time)
    RelativeLayout rlUseCarTime;
    @BindView(R.id.rl_act_view)
    RelativeLayout rlActView;
    @BindView(R.id.rl_use_car_durance)
    RelativeLayout rlUseCarDurance;
    @BindView(R.id.rl_company)
    RelativeLayout rlCompany;
    @BindView(R.id.view_line_company)
    View viewLineCompany;


    /**
     * Set by bindHost before the view is built. When it is null, the radio preset, park info,
     * gallery and first switch listener are all skipped.
     */
    public OpenParkBean.DataBean parkData;
    /**
     * Returned by AirportSetOutFragment.isInServiceArea. It is false by default, and while false
     * every switching on of the send-car-service switch is reverted.
     */
    public boolean inServiceArea;

    private View rootView;

    private CarMapManager hostCallback;
    private ScrollViewListener selector;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_base_airport_setout_arr_tab, null);
        ButterKnife.bind(this, rootView);
        if (selector != null) {
            if (selector instanceof CarMapManager) {
                hostCallback = ((CarMapManager) selector);
                // The host's rental button now submits this tab's order; since a button holds one
                // click listener, the tab whose view was built last owns the click.
                hostCallback.getFragment().btnRentalCar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        submitOrder();
                    }
                });
                hidePreMoneyButton();
            }
        }
        if (parkData != null) {
            String type = parkData.getType();
            if (isNotEmpty(type)) {
                // Type "1" checks the arrive-air button; any other value or an empty type checks
                // the go-air button, matching the host's choice of starting tab.
                if (type.equals("1")) {
                    rbtnGoAir.setChecked(false);
                    rbtnArriveAir.setChecked(true);
                } else {
                    rbtnGoAir.setChecked(true);
                    rbtnArriveAir.setChecked(false);
                }
            } else {
                rbtnGoAir.setChecked(true);
                rbtnArriveAir.setChecked(false);
            }
            // Attached after the preset, so the initial setChecked calls don't reach
            // onCheckedChanged.
            rgAir.setOnCheckedChangeListener(this);
            // Must come before setupRecycler, because subclasses load the category list here and
            // createAdapter reads it.
            showParkInfo();
            setupRecycler();
            // 选择服务点检查
            switchSendCarService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b && !inServiceArea) {
                        switchSendCarService.setChecked(false);
                        PromptDialog dialog = new PromptDialog(getActivity());
                        dialog.setContent("您所在的位置已经超出送车服务范围");
                        dialog.setLeftText("好");
                        dialog.configureRightButton(null, 0, new PromptDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick() {

                            }
                        });
                        dialog.show();
                    }
                }
            });
        }
        // Runs whether or not parkData is set and installs a new listener on the same switch. A
        // CompoundButton holds one checked-change listener, so this one replaces the listener set
        // above, and the check goes through isInServiceArea().
        setupServiceAreaCheck();
        return rootView;
    }

    /**
     * Requires hostCallback, which is set only when selector is a CarMapManager.
     */
    public void hidePreMoneyButton() {
        hostCallback.getFragment().btnPreMoney.setVisibility(View.GONE);
    }

    /**
     * 显示当前车辆的信息
     */
    public void bindCarInfo(OpenParkBean.DataBean.ListBean listBean) {
        String minutePrice = listBean.getMinutePrice();                        // 分钟价格
        String kmsPrice = listBean.getKmsPrice();                              // 公里计费
        // Empty price fields keep the text of the previously bound category rather than being
        // cleared.
        if (isNotEmpty(minutePrice)) {
            tvPrice.setText(minutePrice);
        }
        if (isNotEmpty(kmsPrice)) {
            tvGongliPrice.setText(kmsPrice);
        }
        String batteryLife = listBean.getBatteryLife();                  // 续航
        if (isNotEmpty(batteryLife)) {
            // For example, "300" shows as "300公里", and an empty value shows "无".
            tvBatteryLife.setText(batteryLife + "公里");
        } else {
            tvBatteryLife.setText("无");
        }
        String categoryColor = listBean.getCategoryColor();              // 车辆颜色
        if (isNotEmpty(categoryColor)) {
            tvColorRental.setText(categoryColor);
        }
        String isOpenEvent = listBean.getIsOpenEvent();
        String eventName = listBean.getEventName();
        // An event flag of "1" colours both price fields main_color and shows the event label. Any
        // other value turns them back to black and hides the label, and an empty flag changes
        // neither.
        if (isNotEmpty(isOpenEvent)) {
            if (isOpenEvent.equals("1")) {
                // 活动被打开
                tvPrice.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                tvGongliPrice.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                if (isNotEmpty(eventName)) {
                    tvAct.setText(eventName);
                }
                tvAct.setVisibility(View.VISIBLE);
            } else {
                // 活动没有被打开
                tvPrice.setTextColor(getActivity().getResources().getColor(R.color.black));
                tvGongliPrice.setTextColor(getActivity().getResources().getColor(R.color.black));
                tvAct.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 服务区域检测
     */
    private void setupServiceAreaCheck() {
        switchSendCarService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Switched on outside the area, the switch is turned back off first, then a prompt
                // explains why; the right button gets no text and an empty handler.
                if (b && !isInServiceArea()) {
                    switchSendCarService.setChecked(false);
                    PromptDialog dialog = new PromptDialog(getActivity());
                    dialog.setContent("您所在的位置已经超出送车服务范围");
                    dialog.setLeftText("好");
                    dialog.configureRightButton(null, 0, new PromptDialog.OnButtonClickListener() {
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
     * Decides whether send-car service may be switched on; it is consulted each time that switch
     * is turned on.
     */
    public abstract boolean isInServiceArea();

    private void setupRecycler() {
        // Skipped when the fragment isn't attached, since createAdapter may use getActivity().
        if (isAdded()) {
            recySetoutArrive.setSpacing(20);
            recySetoutArrive.setCallbackDuringFling(false);
            recySetoutArrive.setOnItemSelectedListener(this);                            //选择信息
            // createAdapter may return null, which leaves the gallery empty with nothing to
            // select.
            recySetoutArrive.setAdapter(createAdapter());

        }
    }

    /**
     * Called from the host's rental button once onCreateView has wired it.
     */
    public abstract void submitOrder();

    public abstract void showParkInfo();

    /**
     * Called once per view creation from setupRecycler, after showParkInfo.
     */
    protected abstract BaseListAdapter createAdapter();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public abstract void showUseCarTimePicker();

    public abstract void showFlightDatePicker();

    /**
     * The flight-date row opens showFlightDatePicker and the use-car-time row opens
     * showUseCarTimePicker; subclasses handle the results.
     */
    @OnClick({R.id.rl_use_air_time, R.id.rl_use_car_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_use_air_time:           // 航班日期
                showFlightDatePicker();
                break;
            case R.id.rl_use_car_time:           // 用车时间
                showUseCarTimePicker();
                break;
        }
    }

    /**
     * Must run before onCreateView, which reads both values; calling it later has no effect on a
     * view that is already built.
     */
    public void bindHost(OpenParkBean.DataBean parkItem, ScrollViewListener selector) {
        this.parkData = parkItem;
        this.selector = selector;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.rbtn_go_air:
                break;
            case R.id.rbtn_arrive_air:
                break;
        }
    }

    /**
     * 费用说明
     */
    @OnClick(R.id.rl_act_view)
    public void onClickFee() {
        // Tapping the event row opens the fee explanation screen.
        FeeInfoActivity.start(getActivity());
    }
}
