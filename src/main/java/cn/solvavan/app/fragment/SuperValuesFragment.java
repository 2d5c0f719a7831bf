/*
 * Drives the weekly rental tab: it lists the park's car categories, fills in price, insurance and
 * enterprise details for the chosen car, and submits a weekly order. loadParkInfo reads the park
 * address and car list from parkData, and createAdapter then uses that list. The first time
 * createAdapter builds the adapter, it also fills in the first car. Picking a car or a date stores
 * goodsId or selectedDate. onRentalClick sends these, with the switch states, to
 * SubmitWeekOrderModel under request type 4. loadNetData handles the reply and opens the order
 * detail on success.
 */
package cn.solvavan.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.solvavan.app.adapter.BaseListAdapter;
import cn.solvavan.app.adapter.CarCategoryAdapter;
import cn.solvavan.app.bean.OpenParkBean;
import cn.solvavan.app.bean.SubmitWeekOrderBean;
import cn.solvavan.app.model.SubmitWeekOrderModel;
import cn.solvavan.app.ui.activity.OrderLineDetailActivity;
import cn.solvavan.app.user.UserPrefs;
import cn.solvavan.app.util.RequestSigner;

import com.zalleria.library.view.wheel.JudgeDate;

import commonlibrary.response.DataLoadCallback;
import commonlibrary.volley.RequestMap;

import java.util.List;

/**
 * 钜惠专车周租 Fragment
 */
public class SuperValuesFragment extends BaseWeekTabSuperBuinessFragment implements DateSelcetedDialogFragment.OnDateSelectedListener, DataLoadCallback{

    /**
     * Created once, on the first createAdapter call with a non-empty car list; later calls only
     * replace its data.
     */
    private CarCategoryAdapter adapter;

    /**
     * Set only by onDateSelected; while it is empty, onRentalClick refuses to submit.
     */
    private String selectedDate;
    private String goodsId;//周租 租车商品ID
    /**
     * Set by loadParkInfo; createAdapter and onItemSelected both index into it.
     */
    private List<OpenParkBean.DataBean.ListBean> parkList;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public boolean isInServiceArea() {
        return inServiceArea;
    }

    @Override
    public void onRentalClick() {
        // The date check runs before any request is built, so no network dialog appears without a
        // date.
        if (TextUtils.isEmpty(selectedDate)) {
            toast("请选择日期");
            return;
        }
        String cityId = UserPrefs.getCityId();
        String parkId = parkData.getId();
        String userId = UserPrefs.getUserId();

        RequestMap params = new RequestMap();
        params.setShowNetDialog(getActivity());
        params.put("cityId",cityId);
        params.put("customerId",userId);
        params.put("parkId",parkId);
        params.put("weekType","0");
        params.put("goodsId",goodsId);
        params.put("reserveDate", JudgeDate.getWeekRentalDate(selectedDate,"yyyy-MM-dd HH:mm"));

        // Signing covers the map as filled so far, before the token and the three switch flags are
        // added.
        String signtoken = RequestSigner.signRequest("interface/weekorder/submitWeekOrder",
                params);
        params.put("token",signtoken);
        // Each switch is sent as "1" when checked and "0" otherwise.
        if(switchCompany.isChecked()){
            //是企业用户
            params.put("isEnterprise","1");
        }else {
            params.put("isEnterprise","0");
        }
        if(switchCarInsurance.isChecked()){
            //购买了车保
            params.put("driverInsurance","1");
        }else {
            params.put("driverInsurance", "0");
        }
        if(switchSendCarService.isChecked()){
            //选择了送车到门上的增值服务
            params.put("sendCarService","1");
        }else {
            params.put("sendCarService", "0");
        }

        // Request type 4 is the value loadNetData switches on to handle this reply.
        new SubmitWeekOrderModel(this, params, 4);
    }

    @Override
    public void onSelectDate() {
        // Passes tag 1 and the current selectedDate; the pick comes back through onDateSelected,
        // which ignores the tag.
        DateSelcetedDialogFragment dateDialog = DateSelcetedDialogFragment.newInstance(1, selectedDate);
        dateDialog.setListener(this);
        dateDialog.showFragment(getActivity(), dateDialog);
    }

    @Override
    public void loadParkInfo() {
        String parkAdress = parkData.getDetailLocation();
        if(isNotEmpty(parkAdress)){
            tvAdressPark.setText(parkAdress);
        }
        // Only stores the list; the adapter picks it up on the next createAdapter call.
        parkList = parkData.getList();
    }

    @Override
    protected BaseListAdapter createAdapter() {

        // With a null or empty list nothing changes, and the current adapter is returned as it is,
        // possibly null.
        if (parkList != null && parkList.size() > 0) {
            if (adapter == null) {
                // Fills in the first car before the adapter exists, so goodsId is set even if no
                // item is ever selected.
                fillCarInfo(parkList.get(0));
                adapter = new CarCategoryAdapter(getActivity(), parkList);
            } else {
                adapter.setData(parkList);
            }
        }
        return adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        gallerySupervalues.setSelection(position);
        // The position indexes parkList, the same list the adapter was given.
        fillCarInfo(parkList.get(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * 填充车辆信息
     */
    private void fillCarInfo(OpenParkBean.DataBean.ListBean item) {
        String instruction = item.getIntroduction();
        //司乘险价格
        String driverInsurancePrice = item.getDriverInsurancePrice();
        //价格 单位为:元/周
        String price = item.getWeek7price();
        //车辆型号 goodsId。选中的车型商品id，下单用
        goodsId = item.getGoodsId();
        String carName = item.getCategoryName();


        fillParkDetail(item);

        if(isNotEmpty(carName)){
            tvCarName.setText(carName);
        }

        String carColor = item.getCategoryColor();
        if(isNotEmpty(carColor)){
            tvCarColorRental.setText(carColor);
        }
        //车保 nondeductiblePrice 无抓险费
        String carInsurancePrice = item.getNondeductiblePrice();
        String carInsuranceStr;
        if(isNotEmpty(carInsurancePrice)){
            // Prices arrive as strings and the int cast drops the fraction, e.g. "99.5" shows as
            // 保险 ¥99/单(24小时).
            double carInsuranceD = Double.valueOf(carInsurancePrice);
            carInsuranceStr = "保险 ¥" + ((int) carInsuranceD) +"/单(24小时)";
            tvCarInsurance.setText(carInsuranceStr);
        }else {
            tvCarInsurance.setText("保险");
        }

        if(isNotEmpty(instruction)){
            tvCarInfo.setText(instruction);
        }
        String priceStr;
        // When price is empty the price text is cleared, so the previous car's price is not shown.
        if(isNotEmpty(price)){
            double priceD = Double.valueOf(price);
            priceStr = "¥" + ((int)priceD);
            tvPrice.setText(priceStr);
        }else {
            tvPrice.setText("");
        }
        String isEnterprise = UserPrefs.getIsEnterprise();
        String enterpriseName = UserPrefs.getEnterpriseName();

        // Only an isEnterprise of exactly "1" shows the company row, with the stored name, or a
        // blank name if none is stored.
        if(isNotEmpty(isEnterprise)){
            if(isEnterprise.equals("1")){
                //是企业用户
                enterpriseName = isNotEmpty(enterpriseName)?enterpriseName:"";
                tvEnterpriseName.setText("企业用户 " + enterpriseName);
                setCompanyVisible(true);
            }else {
                setCompanyVisible(false);
            }
        }else {
            setCompanyVisible(false);
        }
        String driverPrice;
        if(isNotEmpty(driverInsurancePrice)){
            double driverInsurance = Double.valueOf(driverInsurancePrice);
            driverPrice = "司乘险¥" + (int) driverInsurance + "/单(24小时)";
            tvInsurance.setText(driverPrice);
        }else {
            tvInsurance.setText("司乘险");
        }
    }

    /**
     * 设置企业用户显示
     */
    protected void setCompanyVisible(boolean value) {
        if(value){
            rlCompany.setVisibility(View.VISIBLE);
            viewLineCompany.setVisibility(View.VISIBLE);
        }else{
            rlCompany.setVisibility(View.GONE);
            viewLineCompany.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadNetData(Object result, int requestType) {
        switch (requestType) {
            case 4://申请周租
            {
                SubmitWeekOrderBean submitWeekOrderBean = (SubmitWeekOrderBean) result;
                // Only code "10000" counts as success; any other code shows the server's message.
                if (submitWeekOrderBean.getCode().equals("10000")) {
                    SubmitWeekOrderBean.DataEntity dataEntity = submitWeekOrderBean.getData();
                    if (dataEntity != null) {
                        String orderId = dataEntity.getOrderId();
                        // A success with no data entry or no order id opens nothing.
                        if(isNotEmpty(orderId)){
                            OrderLineDetailActivity.start(getActivity(), orderId);
                        }
                    }
                } else {
                    toast(submitWeekOrderBean.getMessage());
                }
                break;
            }
        }
    }

    @Override
    public void onDateSelected(String dateString, int tag) {
        // The tag is not used; every selection replaces the stored date and its label.
        this.selectedDate = dateString;
        tvDate.setText(selectedDate);
    }
}
