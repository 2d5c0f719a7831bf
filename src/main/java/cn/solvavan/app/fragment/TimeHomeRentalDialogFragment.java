/*
 * Shows the details of the rental car picked in a horizontal gallery, lets the user switch
 * optional service insurances on, and submits a rental order whose reply code picks the follow-up
 * dialog. The host passes a ScrollViewListener before the view is created; if that listener is
 * also a CarMapManager it becomes the host, whose rental and pre-fee buttons this fragment wires
 * up. updateCarList feeds the list and position into the gallery, and each gallery selection runs
 * onItemSelected. That call fills the detail views through showCarInfo and starts a reverse
 * geocode that lands in onGetReverseGeoCodeResult. submitOrder then reads the vehicleId,
 * compulsoryIdBuffer and serviceIds left by that selection, and loadNetData handles replies by
 * request flag.
 */
package cn.solvavan.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bagechuxing.app.R;
import cn.solvavan.app.adapter.CarTimeAdapter;
import cn.solvavan.app.bean.BaseBean;
import cn.solvavan.app.bean.CreateNewOrderTwoBean;
import cn.solvavan.app.bean.GetCanCarListBean;
import cn.solvavan.app.bean.MemberUserInfoBean;
import cn.solvavan.app.callback.CarMapManager;
import cn.solvavan.app.callback2.ScrollViewListener;
import cn.solvavan.app.model.CancelOutMemberModel;
import cn.solvavan.app.model.CreateNewOrderTwoModel;
import cn.solvavan.app.ui.activity.EvAccountActivity;
import cn.solvavan.app.ui.activity.FeeInfoActivity;
import cn.solvavan.app.ui.activity.MemberPayActivity;
import cn.solvavan.app.ui.activity.OrderLineDetailActivity;
import cn.solvavan.app.ui.activity.PreFeeActivity;
import cn.solvavan.app.ui.activity.UserInfoTokenActivity;
import cn.solvavan.app.user.UserPrefs;
import cn.solvavan.app.util.AppUtils;
import cn.solvavan.app.util.DateImageUtil;
import cn.solvavan.app.util.ListViewHeightUtil;
import cn.solvavan.app.util.RequestSigner;
import cn.solvavan.app.widget.EVListView;
import cn.solvavan.app.widget.TipDialog;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.zalleria.library.adapter.BaseListAdapter;
import com.zalleria.library.fragment.BaseFragment;
import com.zalleria.library.holder.ViewHolder;
import com.zalleria.library.view.gallery.GalleryFlow;

import commonlibrary.request.ApiRequest;
import commonlibrary.response.DataLoadCallback;
import commonlibrary.volley.RequestMap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TimeHomeRentalDialogFragment extends BaseFragment implements AdapterView.OnItemSelectedListener,
        OnGetGeoCoderResultListener, DataLoadCallback {


    @BindView(R.id.rl_qy)
    RelativeLayout rlQy;
    @BindView(R.id.rl_act_view)
    RelativeLayout rlActView;
    @BindView(R.id.tv_act)
    TextView tvAct;
    @BindView(R.id.view_act)
    View viewAct;
    @BindView(R.id.tv_price)
    TextView tvPrice;//租金原价
    @BindView(R.id.tv_gongli_price)
    TextView tvGongliPrice;//里程费
    @BindView(R.id.rl_send_car_line)
    View rlSendCarLine;
    @BindView(R.id.switch_enterprise_account)
    SwitchCompat switchEnterpriseAccount; //是否使用企业账户
    @BindView(R.id.tv_car_park)
    TextView parkNameView;
    @BindView(R.id.tv_car_model)
    TextView tvCarModel;
    @BindView(R.id.tv_battery_life)
    TextView tvBatteryLife;
    @BindView(R.id.tv_car_color_rental)
    TextView tvCarColorRental;
    @BindView(R.id.iv_car_position)
    ImageView carView;
    @BindView(R.id.tv_car_location)
    TextView tvCarLocation;
    @BindView(R.id.gallery_time)
    GalleryFlow galleryTime;
    @BindView(R.id.tv_activity_content)
    TextView activityContentView;
    @BindView(R.id.iv_slide_image)
    ImageView ivSlideImage;
    @BindView(R.id.iv_slide_close)
    ImageView ivSlideClose;
    @BindView(R.id.tv_distance_how)
    TextView tvDistanceHow;
    @BindView(R.id.tv_distance_walk)
    TextView tvDistanceWalk;
    @BindView(R.id.tv_enterprise_account)
    TextView tvEnterpriseAccount;
    @BindView(R.id.list_scrollView)
    ScrollView listScrollView;
    @BindView(R.id.tv_long_price)
    TextView longRentalPrice;
    @BindView(R.id.lv_insurance)
    EVListView insuranceView;
    @BindView(R.id.lv_service)
    EVListView serviceView;
    @BindView(R.id.qy_line)
    View qyLine;
    @BindView(R.id.line_insurance)
    View insureLine;
    @BindView(R.id.line_service)
    View serviceLine;
    @BindView(R.id.tv_residue_title)
    TextView residueTitleView;


    /**
     * Built lazily by obtainTimeAdapter once carList is set, then reused by updateCarList with new
     * data.
     */
    private CarTimeAdapter timeAdapter;
    private List<GetCanCarListBean.DataBean.ListBean> carList;
    private ScrollViewListener scrollHelper;
    /**
     * Gallery position of the shown car; -1 until updateCarList first runs, which forces that
     * first call to select.
     */
    private int selectedIndex = -1;//列表当前选项
    /**
     * Set in onCreateView only when scrollHelper is a CarMapManager; it stays null otherwise, and
     * the button bindings are then skipped.
     */
    private CarMapManager host;
    /**
     * Both flags hold the last values read in showCarInfo; "1" is the only value that switches on
     * the event styling or the enterprise row.
     */
    private String openEventFlag, enterpriseFlag;
    private View rootView;

    /**
     * Set by updateCarList and by onItemSelected; the pre-fee button launches only while it is
     * non-null.
     */
    private GetCanCarListBean.DataBean.ListBean selectedCar;//车辆详情
    /**
     * Request flag for the membership-withdrawal call, matched by the first case in loadNetData.
     */
    private final int cancelOutMemberFlag = 1;
    /**
     * Metres, rendered by refreshWalkDistance; driveDistance is only stored.
     */
    private int walkDistance;// 步行路程
    private int driveDistance;//驾车路程
    private BaseListAdapter<GetCanCarListBean.ServiceEnty> insuranceAdapter;
    private BaseListAdapter<GetCanCarListBean.ServiceEnty> serviceAdapter;
    /**
     * Created in onCreateView and destroyed in onDestroyView, so reverse geocoding in showCarInfo
     * needs a live view.
     */
    private GeoCoder geoCoder;//逆地理编码

    /**
     * Comma-terminated compulsory insurance ids of the shown car, e.g. "7,9,"; rebuilt by every
     * showCarInfo and trimmed in submitOrder.
     */
    private StringBuffer compulsoryIdBuffer = new StringBuffer();
    /**
     * Set only in onItemSelected, so an order names the car last reported by the gallery.
     */
    private String vehicleId;
    /**
     * Distinct ids of the service insurances whose switches are on, cleared whenever another car
     * is shown.
     */
    private List<String> serviceIds = new ArrayList<>();


    public TimeHomeRentalDialogFragment() {
    }

    /**
     * Needs host to be non-null, which onCreateView ensures before calling it.
     */
    public void bindRentalButton() {
        host.getFragment().btnRentalCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AppUtils.isRepeatClick is keyed by the button id, so rapid repeat taps on the
                // same button submit only once.
                if (!AppUtils.isRepeatClick(host.getFragment().btnRentalCar.getId())) {
                    //点击立即租车

                    submitOrder();
                }
            }
        });
    }

    /**
     * 用车前估费点击时间
     */
    public void bindPreMoneyButton() {
        // The button is hidden here; its listener only matters if something shows it again, and it
        // does nothing until a car is selected.
        host.getFragment().btnPreMoney.setVisibility(View.GONE);
        host.getFragment().btnPreMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedCar != null) {
                    PreFeeActivity.launch(getActivity(), selectedCar);
                }
            }
        });
    }

    /**
     * Runs from onCreateView; if no list has arrived yet, obtainTimeAdapter returns null and
     * updateCarList builds the adapter later.
     */
    private void setupGallery() {
        if (!isAdded()) {
            return;
        }
        // Fling callbacks are off, so onItemSelected fires when the gallery settles rather than
        // for every car passed while flinging.
        galleryTime.setSpacing(20);
        galleryTime.setCallbackDuringFling(false);
        galleryTime.setOnItemSelectedListener(this);
        galleryTime.setAdapter(this.obtainTimeAdapter());
        // selectedIndex may still be -1 here when no list has been delivered.
        galleryTime.setSelection(selectedIndex);
    }

    /**
     * Returns null while carList is null; once built, the adapter is never replaced, only refilled
     * through setData.
     */
    private CarTimeAdapter obtainTimeAdapter() {
        if (null == timeAdapter) {
            if (null != carList) {
                timeAdapter = new CarTimeAdapter(getActivity(), carList);
            }
        }
        return timeAdapter;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binding must come before any use of the bound views, including the host
        // button wiring and setupGallery below.
        rootView = inflater.inflate(R.layout.layout_car_info, null);
        ButterKnife.bind(this, rootView);

        if (null != scrollHelper) {
            if (scrollHelper instanceof CarMapManager) {
                host = (CarMapManager) scrollHelper;
                bindRentalButton();//立即预约
                bindPreMoneyButton();//用车预估
            }
            // The scroll view is handed to the helper whether or not it is a CarMapManager.
            scrollHelper.onScroll(listScrollView);
        }
        setupGallery();
        // The listener is this fragment, so reverse geocode results arrive in
        // onGetReverseGeoCodeResult.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        return rootView;
    }


    /**
     * A new adapter is built each call, replacing the previous car's rows; null or empty lists
     * still replace them.
     */
    private void showInsuranceList(List<GetCanCarListBean.ServiceEnty> list) {
        insuranceAdapter = new BaseListAdapter<GetCanCarListBean.ServiceEnty>(getActivity(), list, R.layout.item_insurance) {
            @Override
            public void convert(ViewHolder holder, GetCanCarListBean.ServiceEnty insurance) {
                TextView insuranceText = (TextView) holder.findView(R.id.tv_car_insurance);
                if (insurance != null) {
                    // Each row reads as name, price and a per-24-hour unit, e.g. "X ￥20/单（24小时）".
                    insuranceText.setText(insurance.getInsuranceName() + " ￥" + insurance.getInsuranceMoney() + "/单（24小时）");
                }
            }
        };
        insuranceView.setAdapter(insuranceAdapter);
        // Sizes the list to its rows, since it sits inside the scroll view.
        ListViewHeightUtil lvUtil = new ListViewHeightUtil();
        lvUtil.setListViewHeight(insuranceView);
    }

    /**
     * Unlike the insurance list, rows here carry a switch whose state drives serviceIds.
     */
    private void showServiceList(List<GetCanCarListBean.ServiceEnty> list) {

        serviceAdapter = new BaseListAdapter<GetCanCarListBean.ServiceEnty>(getActivity(), list, R.layout.item_service) {
            @Override
            public void convert(ViewHolder holder, final GetCanCarListBean.ServiceEnty item) {
                TextView driverInsurance = (TextView) holder.findView(R.id.tv_driverInsurance);
                SwitchCompat driverInsuranceSwitch = (SwitchCompat) holder.findView(R.id.switch_driverInsurance);
                if (item != null) {
                    driverInsurance.setText(item.getInsuranceName() + " ￥" + item.getInsuranceMoney() + "/单（24小时）");
                    // The listener is attached on every row binding; it adds or removes the row's
                    // id in serviceIds.
                    driverInsuranceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            String id = item.getId();
                            // The contains checks keep serviceIds free of duplicates, so toggling
                            // on twice still yields one id.
                            if (isChecked) {
                                if (!serviceIds.contains(id)) {
                                    serviceIds.add(id);
                                }
                            } else {
                                if (serviceIds.contains(id)) {
                                    serviceIds.remove(id);
                                }
                            }
                        }


                    });
                }
            }


        };
        serviceView.setAdapter(serviceAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Does nothing for a null entity, leaving the previous car's views, ids and buffers as they
     * were.
     */
    private void showCarInfo(GetCanCarListBean.DataBean.ListBean entity) {
        if (entity != null) {
            // Both id stores are reset first so the previous car's insurance choices never reach
            // the next order.
            serviceIds.clear();
            compulsoryIdBuffer.delete(0, compulsoryIdBuffer.length());
            //拿出展示数据
            String categoryName = entity.getCategoryName();//车辆品牌
            String carNum = entity.getCarNum();//车牌号
            String carLife = entity.getCarLife();//车辆续航
            String dianliang = entity.getDianliang();//车辆电量

            String carColor = entity.getCarColor();//车辆颜色
            String minutePrice = entity.getMinutePrice();//租金原价
            String kmsPrice = entity.getKmsPrice();//里程费
            // Empty prices leave the old text in place; only non-empty values overwrite it.
            if (isNotEmpty(minutePrice)) {
                if (null != tvPrice) {
                    tvPrice.setText("¥" + minutePrice);
                }
            }
            if (isNotEmpty(kmsPrice)) {
                tvGongliPrice.setText("¥" + kmsPrice);
            }
            // With flag "1" the prices turn the main colour and the event text shows only when
            // start, end and name are all non-empty, e.g. formatted start + "到" + formatted end +
            // name.
            openEventFlag = entity.getIsOpenEvent();
            if (isNotEmpty(openEventFlag)) {
                if (openEventFlag.equals("1")) {
                    tvPrice.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                    tvGongliPrice.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                    //促销有效开始时间
                    entity.getEffectStartTime();
                    String effectStartTime = entity.getEffectStartTime();
                    String effectEndTime = entity.getEffectEndTime();
                    String eventName = entity.getEventName();
                    if (isNotEmpty(effectStartTime) && isNotEmpty(effectEndTime) && isNotEmpty(eventName)) {
                        StringBuffer sb = new StringBuffer();
                        sb.append(DateImageUtil.formatDateTimeWithSeconds(effectStartTime)).append("到").append(DateImageUtil.formatDateTimeWithSeconds(effectEndTime)).append(eventName);
                        activityContentView.setText(sb);
                        activityContentView.setVisibility(View.VISIBLE);
                    } else {
                        activityContentView.setVisibility(View.GONE);

                    }

                } else {

                    activityContentView.setVisibility(View.GONE);
                    tvPrice.setTextColor(getActivity().getResources().getColor(R.color.black));
                    tvGongliPrice.setTextColor(getActivity().getResources().getColor(R.color.black));
                }

            } else {
                activityContentView.setVisibility(View.GONE);
            }
            // The label is hidden only when both discounts equal 100; e.g. 100 and 90 shows "折后价".
            int minuteDiscount = entity.getMinuteDiscount();
            int mileageDiscount = entity.getMileageDiscount();
            if (minuteDiscount == 100 && mileageDiscount == 100) {
                tvAct.setVisibility(View.GONE);
            } else {
                tvAct.setText("折后价");
                tvAct.setVisibility(View.VISIBLE);

            }

            // The branch name wins; the parking lot name is used only when the branch name is
            // empty.
            String branchName = entity.getBranchName();//网点名称
            if (isNotEmpty(branchName)) {
                parkNameView.setText(branchName);
            } else {
                String parkinglotName = entity.getParkinglotName();//车辆停车场
                parkNameView.setText(parkinglotName);
            }


            // Read from UserPrefs on every call, so the enterprise row follows the current stored
            // user.
            enterpriseFlag = UserPrefs.getIsEnterprise();//是否企业用户
            String enterpriseName = UserPrefs.getEnterpriseName();//企业名称
            String latitude = entity.getLatitude();
            String longitude = entity.getLongitude();

            // Coordinates are parsed as floats; a parse failure is caught and clears the location,
            // and success fills it later in the geocode callback.
            if (isNotEmpty(latitude) && isNotEmpty(longitude)) {
                try {
                    float lat = Float.valueOf(latitude);
                    float lng = Float.valueOf(longitude);
                    geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                            .location(new LatLng(lat, lng)));
                } catch (Exception e) {

                    tvCarLocation.setText("");
                    e.printStackTrace();
                }
            } else {

                tvCarLocation.setText("");
            }


            // Gives "category/plate" when both exist, the category alone without a plate, and "无"
            // without a category.
            if (isNotEmpty(categoryName)) {
                if (isNotEmpty(carNum)) {
                    tvCarModel.setText(categoryName + "/" + carNum);
                } else {
                    tvCarModel.setText(categoryName);
                }
            } else {
                tvCarModel.setText("无");
            }


            // A range of "0" counts as missing, so e.g. carLife "0" with dianliang "80%" shows the
            // charge title and "80%".
            if (isNotEmpty(carLife) && !TextUtils.equals("0", carLife)) {
                residueTitleView.setText("当前可续航");
                String milage = carLife + "公里";
                tvBatteryLife.setText(milage);
            } else {
                if (isNotEmpty(dianliang)) {
                    residueTitleView.setText("当前电量");
                    tvBatteryLife.setText(dianliang);
                } else {
                    residueTitleView.setText("当前电量");
                    tvBatteryLife.setText("无");
                }

            }

            // Empty day and night prices become "0" so the format string always gets two values.
            String dayRentPrice = entity.getDayRentPrice();//日租金
            if (TextUtils.isEmpty(dayRentPrice)) {
                dayRentPrice = "0";
            }

            String nightRentPrice = entity.getNightRentPrice();//夜间租金
            if (TextUtils.isEmpty(nightRentPrice)) {
                nightRentPrice = "0";
            }
            longRentalPrice.setText(String.format(getString(R.string.long_rental_price), dayRentPrice, nightRentPrice));

            if (isNotEmpty(carColor)) {
                try {tvCarColorRental.setText(carColor);
                } catch (Exception e) {

                }
            } else {
                tvCarColorRental.setText("无");
            }


            // The row is shown only for flag "1"; its switch decides isEnterprise in submitOrder.
            if (isNotEmpty(enterpriseFlag)) {

                if (enterpriseFlag.equals("1")) {
                    tvEnterpriseAccount.setText("企业用户 " + (isNotEmpty(enterpriseName) ? enterpriseName : ""));

                    setEnterpriseVisible(true);
                } else {
                    setEnterpriseVisible(false);
                }


            } else {
                setEnterpriseVisible(false);
            }


            List<GetCanCarListBean.ServiceEnty> compulsoryInsurances = entity.getInsuranceList();  //强制险

            // Every compulsory insurance id goes into compulsoryIdBuffer whether or not the user
            // touched anything. The list is still rebuilt when empty so the previous car's rows
            // disappear.
            if (compulsoryInsurances != null && compulsoryInsurances.size() > 0) {
                insureLine.setVisibility(View.VISIBLE);
                showInsuranceList(compulsoryInsurances);
                for (GetCanCarListBean.ServiceEnty insurance : compulsoryInsurances) {
                    compulsoryIdBuffer.append(insurance.getId()).append(",");
                }
            } else {
                insureLine.setVisibility(View.GONE);
                showInsuranceList(compulsoryInsurances);
            }
            List<GetCanCarListBean.ServiceEnty> serviceList = entity.getServiceList(); //附加保险


            if (serviceList != null && serviceList.size() > 0) {
                serviceLine.setVisibility(View.VISIBLE);
            } else {
                serviceLine.setVisibility(View.GONE);
            }
            showServiceList(serviceList);


            // The image path from the entity is appended to ApiRequest.baseUrl; the launcher icon
            // covers loading and errors.
            String carImgUrl = ApiRequest.baseUrl + entity.getVehiclePositionImgUrl();
            Glide.with(this).load(carImgUrl).error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher).into(carView);


        }

    }


    /**
     * 步行距离
     */
    private void refreshWalkDistance() {
        // Safe to call before the view exists; the distance is then kept and only shown on a later
        // call.
        if (null != tvDistanceWalk) {
            String value = "";
            try {
                // Below 1000 m the value stays in metres, e.g. 850 gives "850米"; 1000 gives
                // "1.0公里".
                if (walkDistance < 1000) {
                    value = walkDistance + "米";
                } else {
                    // E.g. 1250 becomes 1.25, which rounds half up at one decimal to 1.3, giving
                    // "1.3公里".
                    double resultNum = Double.valueOf(walkDistance) / 1000;

                    BigDecimal bd = BigDecimal.valueOf(resultNum).setScale(1, BigDecimal.ROUND_HALF_UP);
                    value = bd + "公里";
                }
                tvDistanceWalk.setText(value);

            } catch (Exception e) {
                tvDistanceWalk.setText("无");
            }

        }
    }


    /**
     * The geocoder is released with the view; showCarInfo must not run again until onCreateView
     * makes a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (geoCoder != null)
            geoCoder.destroy();
    }


    /**
     * 是否为企业用户商户
     *
     * @param visible
     */
    protected void setEnterpriseVisible(boolean visible) {
        // The row and its divider line are always shown or hidden together.
        if (visible) {
            rlQy.setVisibility(View.VISIBLE);
            qyLine.setVisibility(View.VISIBLE);
        } else {
            rlQy.setVisibility(View.GONE);
            qyLine.setVisibility(View.GONE);
        }
    }


    /**
     * 马上租车
     */
    private void submitOrder() {
        // Turns the chosen service ids into a comma list, e.g. ["a","b"] gives "a,b," and then
        // "a,b" after trimming.
        StringBuffer serviceIdBuffer = new StringBuffer();
        for (String id : serviceIds) {
            serviceIdBuffer.append(id).append(",");
        }
        String serviceInsuranceIds = "";
        String compulsoryInsuranceIds;
        try {
            // The trailing comma is removed only when the buffer is non-empty, so no ids gives "".
            compulsoryInsuranceIds = compulsoryIdBuffer.length() > 0 ? compulsoryIdBuffer.substring(0, compulsoryIdBuffer.length() - 1) : "";
            serviceInsuranceIds = serviceIdBuffer.length() > 0 ? serviceIdBuffer.substring(0, serviceIdBuffer.length() - 1) : "";
        } catch (Exception e) {
            compulsoryInsuranceIds = "";
        }


        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(getActivity());
        requestMap.put("customerId", UserPrefs.getUserId());
        requestMap.put("vehicleId", vehicleId);
        // Keys put after this call, such as isEnterprise and the insurance ids, are not yet in the
        // map when signRequest receives it.
        requestMap.put("token", RequestSigner.signRequest("carshare/order/submitNewOrder", requestMap));
        // The switch state decides the flag, e.g. checked sends "1" and unchecked sends "0".
        if (switchEnterpriseAccount.isChecked()) {
            requestMap.put("isEnterprise", "1");
        } else {
            requestMap.put("isEnterprise", "0");
        }

        requestMap.put("compulsoryInsuranceIds", compulsoryInsuranceIds);
        requestMap.put("serviceInsuranceIds", serviceInsuranceIds);
        // Flag 3 is the one loadNetData matches for the order reply.
        new CreateNewOrderTwoModel(this, requestMap, 3);


    }

    /**
     * Dispatches on the flag given to each model: cancelOutMemberFlag for the withdrawal request
     * and 3 for order submission.
     */
    @Override
    public void loadNetData(Object requestResult, int flag) {
        switch (flag) {
            case cancelOutMemberFlag:
                toast(((BaseBean) requestResult).getMessage());

                break;
            case 3: {//生成订单
                CreateNewOrderTwoBean bean = (CreateNewOrderTwoBean) requestResult;
                // Codes are compared as strings; any code not listed falls through to a plain
                // toast of the server message.
                if ("10000".equals(bean.getCode())) {
                    CreateNewOrderTwoBean.DataEntity dataEntity = bean.getData();
                    if (dataEntity != null) {
                        showOrderSuccessDialog(dataEntity);
                    }
                } else if (TextUtils.equals("10005", bean.getCode())) {
                    showRechargeDialog(bean.getMessage());
                } else if (TextUtils.equals("10007", bean.getCode())) {
                    showAuthDialog(bean.getMessage());
                } else if (TextUtils.equals("10008", bean.getCode())) {
                    showBuyMemberDialog(getString(R.string.token_pass_message));

                } else if (TextUtils.equals("10014", bean.getCode())) {
                    showCancelRefundDialog(bean.getMessage());

                } else {
                    toast(bean.getMessage());
                }
            }
            break;

        }


    }

    /**
     * 展示生成订单成功之后的弹窗
     */

    private void showOrderSuccessDialog(final CreateNewOrderTwoBean.DataEntity dataEntity) {
        // Success shows only the message; dismissing via cancel opens the order detail when an
        // order id is present.
        final TipDialog tipDialog = new TipDialog(getActivity());
        tipDialog.setIcon(false, true, R.drawable.icon_user_token_tips);
        tipDialog.setTitleColor(getResources().getColor(R.color.main_color));
        tipDialog.setConfirmText("知道了");
        // With the confirm button gone, the cancel listener is the dialog's only action.
        tipDialog.setConfirmVisibility(View.GONE);
        tipDialog.setCancelListener(new TipDialog.CancelListener() {
            @Override
            public void onCancel() {//取消按钮设置了
                String orderId = dataEntity.getOrderId();
                if (isNotEmpty(orderId)) {
                    OrderLineDetailActivity.start(getActivity(), orderId);
                }
            }
        });
        tipDialog.setMessage(dataEntity.getContent());
        tipDialog.show();
    }

    /**
     * 取消退会提示框
     *
     * @param message
     */
    private void showCancelRefundDialog(String message) {
        // Confirming this dialog sends the withdrawal request whose reply returns under
        // cancelOutMemberFlag.
        final TipDialog tipDialog = new TipDialog(getActivity());
        tipDialog.setIcon(false, true, R.drawable.icon_user_token_tips);
        tipDialog.setTitleColor(getResources().getColor(R.color.main_color));
        tipDialog.setMessageColor(getResources().getColor(R.color.main_color));
        tipDialog.setTitle("撤回退会申请");
        tipDialog.setConfirmText("我再想想");
        tipDialog.setOnConfirmListener(new TipDialog.BuyMemberListener() {
            @Override
            public void onConfirm() {
                requestCancelMembership();
            }
        });
        tipDialog.setMessage(message);
        tipDialog.show();
    }

    /**
     * 撤回退会申请
     */
    private void requestCancelMembership() {
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(getActivity());
        requestMap.put("customeid", UserPrefs.getUserIdFallback());
        // The reply comes back under cancelOutMemberFlag and is only toasted.
        new CancelOutMemberModel(this, requestMap, cancelOutMemberFlag);
    }


    /**
     * 充值提示框
     *
     * @param message
     */
    private void showRechargeDialog(String message) {
        // Confirming opens the account screen with a user object built from the stored
        // preferences.
        final TipDialog tipDialog = new TipDialog(getActivity());
        tipDialog.setIcon(false, true, R.drawable.ic_return_area_tip);
        tipDialog.setTitleColor(getResources().getColor(R.color.main_color));
        tipDialog.setMessageColor(getResources().getColor(R.color.main_color));
        tipDialog.setTitle("去充值");
        tipDialog.setConfirmText("知道了");
        tipDialog.setOnConfirmListener(new TipDialog.BuyMemberListener() {
            @Override
            public void onConfirm() {
                MemberUserInfoBean.DataEntity userInfo = new MemberUserInfoBean.DataEntity();
                userInfo.setId(UserPrefs.getUserId());
                userInfo.setMemberType(UserPrefs.getMemberType());
                userInfo.setIdentityApprove(UserPrefs.getIdentityApprove());
                // An empty enterprise flag counts as not an enterprise user.
                String isEnterprise = UserPrefs.getIsEnterprise();
                // A non-empty flag must be numeric, since Integer.valueOf would otherwise throw.
                userInfo.setIsCompany(isNotEmpty(isEnterprise) ? Integer.valueOf(isEnterprise) : 0);
                EvAccountActivity.launch(getActivity(), userInfo);
            }


        });
        tipDialog.setMessage(message);
        tipDialog.show();

    }

    /**
     * 弹出去认证的通知
     *
     * @param message
     */
    private void showAuthDialog(String message) {
        // Confirming opens the identity screen; there is no other action.
        final TipDialog tipDialog = new TipDialog(getActivity());
        tipDialog.setIcon(false, true, R.drawable.ic_return_area_tip);
        tipDialog.setTitleColor(getResources().getColor(R.color.main_color));
        tipDialog.setMessageColor(getResources().getColor(R.color.main_color));
        tipDialog.setTitle("去认证");
        tipDialog.setConfirmText("知道了");
        tipDialog.setOnConfirmListener(new TipDialog.BuyMemberListener() {
            @Override
            public void onConfirm() {
                gotoActivity(UserInfoTokenActivity.class);
            }
        });
        tipDialog.setMessage(message);
        tipDialog.show();

    }

    /**
     * 展示购买会员对话框
     *
     * @param message
     */
    private void showBuyMemberDialog(String message) {
        // The message comes from a string resource rather than the server reply; confirming opens
        // the membership payment screen.
        final TipDialog tipDialog = new TipDialog(getActivity());
        tipDialog.setIcon(false, true, R.drawable.icon_user_token_tips);
        tipDialog.setTitleColor(getResources().getColor(R.color.main_color));
        tipDialog.setMessageColor(getResources().getColor(R.color.main_color));
        tipDialog.setTitle("购买会员");
        tipDialog.setConfirmText("我再想想");
        tipDialog.setOnConfirmListener(new TipDialog.BuyMemberListener() {
            @Override
            public void onConfirm() {
                gotoActivity(MemberPayActivity.class);
            }
        });
        tipDialog.setMessage(message);
        tipDialog.show();
    }


    /**
     * 更新底部车辆列表
     *
     * @param carList
     */
    public void updateCarList(List<GetCanCarListBean.DataBean.ListBean> carList, String total, int pos) {
        // A new list counts as a change even at the same position, so the gallery shows it too.
        boolean newList = this.carList != carList;
        this.carList = carList;
        // Proceeds on the first call, on a position change, or on a different list object; the
        // same list at the same position is ignored.
        if (selectedIndex == -1 || selectedIndex != pos || newList) {
            if (null != carList) {
                // pos must be a valid index of a non-null list, or get throws.
                selectedCar = carList.get(pos);
            }
            // selectedIndex is updated even when carList is null.
            selectedIndex = pos;
            if (null != galleryTime) {
                // The first call builds the adapter; later calls reuse it, swap its items and set it
                // again, so the gallery reports the selected car anew even at the same position.
                if (null == timeAdapter) {
                    galleryTime.setAdapter(this.obtainTimeAdapter());
                    galleryTime.setSelection(pos);
                } else {
                    timeAdapter.setData(carList);
                    galleryTime.setAdapter(timeAdapter);
                    galleryTime.setSelection(pos);
                }
            }
        }
    }

    /**
     * 更新车辆的驾车距离和步行距离
     *
     * @param drive 驾车路程
     * @param walk  步行路程
     */
    public void updateWalkDistance(int drive, int walk) {
        // Both values are stored, but only the walking distance reaches the screen.
        this.driveDistance = drive;
        this.walkDistance = walk;
        refreshWalkDistance();
    }


    /**
     * Must be called before onCreateView, since that is the only place the helper is read.
     */
    public final void setScrollHelper(ScrollViewListener scrollHelper) {
        this.scrollHelper = scrollHelper;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Re-selecting keeps the gallery in step when the selection comes from a tap rather than a
        // settle.
        if (null != galleryTime) {
            galleryTime.setSelection(position);
        }

        if (null != carList && carList.size() > 0) {
            GetCanCarListBean.DataBean.ListBean carInfo = carList.get(position);//获取点击到的车辆信息

            // vehicleId is set before the null check on carInfo, so it always follows the selected
            // position.
            vehicleId = carInfo.getId();
            if (null != carInfo) {
                selectedCar = carInfo;
                // The host plans the walking route for the newly shown car before its details are
                // filled in.
                if (host != null) {
                    host.planWalkingRoute(carInfo);
                }
                showCarInfo(carInfo);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


    /**
     * 是否显示滑动指示
     *
     * @param show
     */
    public void setSlideIndicator(boolean show) {
        // Showing the indicator hides the close icon; hiding it makes the image INVISIBLE, keeping
        // its space, and shows the close icon.
        if (null != ivSlideImage || null != ivSlideClose)
            if (show) {
                ivSlideImage.setVisibility(View.VISIBLE);
                ivSlideClose.setVisibility(View.GONE);
            } else {
                ivSlideImage.setVisibility(View.INVISIBLE);
                ivSlideClose.setVisibility(View.VISIBLE);
            }

    }

    /**
     * Closing asks the host to leave map mode; without a host the tap does nothing.
     */
    @OnClick(R.id.iv_slide_close)
    public void onClick() {
        if (null != host) {
            host.setMapMode(false);
        }
    }

    /**
     * The colour text doubles as the entry to the fee information screen.
     */
    @OnClick(R.id.tv_car_color_rental)
    public void onClickFee() {
        FeeInfoActivity.start(getActivity());
    }


    /**
     * Only reverse geocoding is requested, so forward results are ignored.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

        // A null result or any error code clears the location; success shows the returned address.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            //详细地址获取失败
            if (tvCarLocation != null) {
                tvCarLocation.setText("");
            }

        } else {//详细地址获取成功
            String address = reverseGeoCodeResult.getAddress();
            if (tvCarLocation != null) {
                tvCarLocation.setText(address);
            }
        }

    }
}
