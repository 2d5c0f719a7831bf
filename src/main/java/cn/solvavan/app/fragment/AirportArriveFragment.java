/*
 * Fly-order screen built on BaseAirportSetOutArriveFragment. It takes park data, shows the park's
 * car categories and collects a flight number, a flight date and a use-car time, then submits an
 * order with leaveOrArrive "1". showParkInfo copies the park's category list into parkList.
 * createAdapter shows the first category and builds the adapter, and each item selection shows
 * that category and records its goodsId. submitOrder checks the inputs, builds and signs a
 * RequestMap and starts SubmitFlyOrderModel. loadNetData then opens the order detail when the
 * response code is "10000".
 */
package cn.solvavan.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.solvavan.app.adapter.BaseListAdapter;
import cn.solvavan.app.adapter.CarCategoryAdapter;
import cn.solvavan.app.bean.OpenParkBean;
import cn.solvavan.app.bean.SubmitFlyBean;
import cn.solvavan.app.model.SubmitFlyOrderModel;
import cn.solvavan.app.ui.activity.OrderLineDetailActivity;
import cn.solvavan.app.user.UserPrefs;
import cn.solvavan.app.util.RequestSigner;

import com.zalleria.library.view.wheel.JudgeDate;

import commonlibrary.response.DataLoadCallback;
import commonlibrary.volley.RequestMap;

import java.util.List;

public class AirportArriveFragment extends BaseAirportSetOutArriveFragment implements
        DateSelcetedDialogFragment.OnDateSelectedListener,
        DataLoadCallback {
    /**
     * Hold the strings returned by the date pickers. An empty string means nothing has been picked
     * yet, and submitOrder rejects that.
     */
    private String useCarDate = "";
    private String flightDate = "";
    private final int mode = 1;
    private List<OpenParkBean.DataBean.ListBean> parkList;
    private CarCategoryAdapter adapter;
    /**
     * Set by showCarInfo from the category on display, and sent as goodsId. It stays null until a
     * category has been shown.
     */
    private String goodsId;
    @Override
    public boolean isInServiceArea() {
        return inServiceArea;
    }

    @Override
    public void submitOrder() {
        // The checks run in this order: flight number, flight date, use-car time. The first
        // missing value shows a toast and stops the submission.
        String flightNum = clearEditText.getText().toString();
        if(!isNotEmpty(flightNum)){
            toast("您还没有输入航班号");
            return;
        }
        if(!isNotEmpty(flightDate)){
            toast("您还没有选择航班日期");
            return;
        }
        if(!isNotEmpty(useCarDate)){
            toast("您还没有选择用车时间");
            return;
        }
        String cityId = UserPrefs.getCityId();
        // parkData must be non-null here, otherwise getId throws NullPointerException.
        String parkId = parkData.getId();
        String userId = UserPrefs.getUserId();
        RequestMap rm = new RequestMap();
        rm.setShowNetDialog(getActivity());
        rm.put("cityId",cityId);
        rm.put("customerId",userId);
        rm.put("parkId",parkId);
        rm.put("leaveOrArrive","1");
        rm.put("goodsId",goodsId);
        rm.put("flightNo",flightNum);
        rm.put("planDate", JudgeDate.getTransTime(flightDate,"yyyy-MM-dd "));
        rm.put("reserveDate", JudgeDate.getTransTime(useCarDate,"yyyy-MM-dd HH:mm"));
        // The signer receives the map as it is at this point, before token and the three switch
        // flags are added. Moving any put above or below this line changes what is signed.
        String sign = RequestSigner.signRequest("/interface/flyOrder/submitFlyOrder", rm);
        rm.put("token",sign);
        // Each switch is sent as "1" when checked and "0" otherwise.
        if (switchCompany.isChecked()) {
            rm.put("isEnterprise", "1");
        } else {
            rm.put("isEnterprise", "0");
        }
        if (switchCarInsurance.isChecked()) {
            rm.put("driverInsurance", "1");
        } else {
            rm.put("driverInsurance", "0");
        }

        if (switchSendCarService.isChecked()) {
            rm.put("sendCarService", "1");
        } else {
            rm.put("sendCarService", "0");
        }
        // Passes mode 1, the only case loadNetData handles.
        new SubmitFlyOrderModel(this, rm, 1);
    }




    @Override
    public void showParkInfo() {
        String detailLocation = parkData.getDetailLocation();
        // An empty address leaves the text already in tvAdressPark in place.
        if(isNotEmpty(detailLocation)){
            tvAdressPark.setText(detailLocation);
        }
        // This only replaces the list. The adapter picks it up when createAdapter is next called.
        parkList = parkData.getList();

    }

    @Override
    protected BaseListAdapter createAdapter() {
        // A null or empty parkList returns the current adapter, which is null before the first
        // build. The first build also shows the category at index 0. Later builds only pass the
        // new list to setData and leave the category on display unchanged.
        if(parkList!=null&&parkList.size()>0){
            if(adapter == null) {
                showCarInfo(parkList.get(0));
                adapter = new CarCategoryAdapter(getActivity(), parkList);
            }else{
                adapter.setData(parkList);
            }
        }
        return adapter;
    }

    @Override
    public void showUseCarTimePicker(){
        // Mode 3 is the use-car time and mode 5 the flight date. onDateSelected switches on the
        // same numbers to decide which field to fill, and the current value is passed in with the
        // mode.
        DateSelcetedDialogFragment dateSelcetedDialogFragment =
                DateSelcetedDialogFragment.newInstance(3, useCarDate);
        dateSelcetedDialogFragment.setListener(this);
        dateSelcetedDialogFragment.showFragment(getActivity(), dateSelcetedDialogFragment);
    }

    @Override
    public void showFlightDatePicker() {
        DateSelcetedDialogFragment dateSelcetedDialogFragment =
                DateSelcetedDialogFragment.newInstance(5, flightDate);
        dateSelcetedDialogFragment.setListener(this);
        dateSelcetedDialogFragment.showFragment(getActivity(), dateSelcetedDialogFragment);
    }

    private void showCarInfo(OpenParkBean.DataBean.ListBean dataEntity) {
        String categoryDetail = dataEntity.getIntroduction();
        String auxiliaryPrice = dataEntity.getDriverInsurancePrice();
        String insurancePrice = dataEntity.getNondeductiblePrice();
        String brand = dataEntity.getCategoryName();
        bindCarInfo(dataEntity);

        if(isNotEmpty(brand)){
            tvCarName.setText(brand);
        }

        if(isNotEmpty(insurancePrice)) {
            // Double.valueOf throws NumberFormatException on a non-numeric price. The cast drops
            // the fraction, so "88.9" is shown as 88.
            double priceDouble = Double.valueOf(insurancePrice);
            int wholePrice = (int) priceDouble;
            tvCarInsurance.setText("保险 ¥" + wholePrice + "/单(24小时)");
        }else{
            tvCarInsurance.setText("保险");
        }
        if(isNotEmpty(categoryDetail)){
            tvCarInfo.setText(categoryDetail);
        }
        // Taking goodsId here means the order uses whichever category was shown last.
        goodsId = dataEntity.getGoodsId();
        if(isNotEmpty(categoryDetail)){
            tvCarInfo.setText(categoryDetail);
        }
        String isEnterprise = UserPrefs.getIsEnterprise();
        String enterpriseName = UserPrefs.getEnterpriseName();
        // The company row appears only when isEnterprise equals "1". With an empty enterprise name
        // the text is just "企业用户 ".
        if (isNotEmpty(isEnterprise)){
            if (isEnterprise.equals("1")){
                tvEnterpriseName.setText("企业用户 " +(!isNotEmpty(enterpriseName)?"":enterpriseName));
                setCompanyVisible(true);
            }else{
                setCompanyVisible(false);
            }
        }else{
            setCompanyVisible(false);
        }
        if(isNotEmpty(auxiliaryPrice)) {
            double priceDouble = Double.valueOf(auxiliaryPrice);
            int wholePrice = (int) priceDouble;
            tvInsurance.setText("司乘险¥" + wholePrice + "/单(24小时)");
        }else{
            tvInsurance.setText("司乘险");
        }
    }

    /**
     * GONE takes the row and its divider line out of the layout instead of leaving blank space.
     */
    protected void setCompanyVisible(boolean visible) {
        if (visible) {
            rlCompany.setVisibility(View.VISIBLE);
            viewLineCompany.setVisibility(View.VISIBLE);
        }else {
            rlCompany.setVisibility(View.GONE);
            viewLineCompany.setVisibility(View.GONE);
        }

    }

    @Override
    public void loadNetData(Object object,int mode) {
        switch (mode){
            case 1:
                SubmitFlyBean submitFlyBean = (SubmitFlyBean)object;
                // Any other code shows the server's message. A success with null data or an empty
                // orderId does nothing.
                if(submitFlyBean.getCode().equals("10000")){
                    SubmitFlyBean.DataEntity data = submitFlyBean.getData();
                    if(data!=null){
                        String orderId = data.getOrderId();
                        if(isNotEmpty(orderId)){
                            OrderLineDetailActivity.start(getActivity(),orderId );
                        }
                    }
                }else{
                    toast(submitFlyBean.getMessage());
                }
                break;
        }
    }

    @Override
    public void onDateSelected(String dateString, int mode) {
        // Any other mode is ignored.
        switch (mode) {
            case 3:
                useCarDate = dateString;
                tvUserCarDate.setText(useCarDate);
                break;
            case 5:
                flightDate = dateString;
                tvHangbanDate.setText(flightDate);
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // Keeps the list selection in step with the tap and shows that category's details.
        // position must be inside parkList.
        recySetoutArrive.setSelection(position);
        showCarInfo(parkList.get(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
