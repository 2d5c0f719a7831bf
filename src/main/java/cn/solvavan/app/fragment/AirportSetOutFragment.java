/*
 * Set-out tab of the airport panel: it fills the shared form from the lot's car categories and
 * remembers the chosen category's goodsId, the flight date and the car-use time, then submits a
 * flight order. showParkInfo stores the category list before the base class calls createAdapter,
 * which binds the first category; later gallery selections rebind through onItemSelected. The date
 * pickers report back through onDateSelected with codes 4 and 6. The submit response arrives at
 * loadNetData with code 4, and a success opens the order detail screen.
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

/**
 * 机场接 - 送 tab
 * <p>
 * 机场送
 */
public class AirportSetOutFragment extends BaseAirportSetOutArriveFragment implements DateSelcetedDialogFragment.OnDateSelectedListener, DataLoadCallback {

    /**
     * goodsId of the category most recently passed to bindCategory; it is sent with the order.
     */
    private String goodsId;

    private CarCategoryAdapter carAdapter;
    private List<OpenParkBean.DataBean.ListBean> categories;

    /**
     * Raw strings returned by the pickers, null until a date is chosen; they are converted to
     * request formats only at submit time.
     */
    private String useCarDate;
    private String flightDate;

    @Override
    public boolean isInServiceArea() {
        return inServiceArea;
    }

    /**
     * 提交订单
     */
    @Override
    public void submitOrder() {
        // Checks run in the order flight number, flight date, use-car time. The first missing
        // value shows a toast and returns, so no request is sent.
        String flightNo = clearEditText.getText().toString();
        if (!isNotEmpty(flightNo)) {
            toast("您还没有输入航班号");
            return;
        }
        if (!isNotEmpty(flightDate)) {
            toast("您还没有选择航班日期");
            return;
        }
        if (!isNotEmpty(useCarDate)) {
            toast("您还没有选择用车时间");
            return;
        }
        String cityId = UserPrefs.getCityId();
        String parkId = parkData.getId();
        String customerId = UserPrefs.getUserId();
        RequestMap params = new RequestMap();
        params.setShowNetDialog(getActivity());
        params.put("cityId", cityId);
        params.put("customerId", customerId);
        params.put("parkId", parkId);                           // 停车场Id
        params.put("leaveOrArrive", "0");
        params.put("goodsId", goodsId);                         // 车的goodsId
        params.put("flightNo", flightNo);                       // 航班号
        params.put("planDate", JudgeDate.getTransTime(flightDate, "yyyy-MM-dd "));            // 飞机起飞日期
        params.put("reserveDate", JudgeDate.getTransTime(useCarDate, "yyyy-MM-dd HH:mm"));    // 用车时间
        // The token is computed from the entries put so far, so the three switch flags added below
        // are not part of its input; moving this line changes what gets signed.
        params.put("token", RequestSigner.signRequest("/interface/flyOrder/submitFlyOrder", params));
        if (switchCompany.isChecked()) {                 // 企业用户
            params.put("isEnterprise", "1");
        } else {
            params.put("isEnterprise", "0");
        }
        if (switchCarInsurance.isChecked()) {            // 司乘险
            params.put("driverInsurance", "1");
        } else {
            params.put("driverInsurance", "0");
        }
        if (switchSendCarService.isChecked()) {            // 送车服务
            params.put("sendCarService", "1");
        } else {
            params.put("sendCarService", "0");
        }
        // Request code 4 routes the response to the case 4 branch of loadNetData.
        new SubmitFlyOrderModel(this, params, 4);
    }

    /**
     * 显示停车场信息
     */
    @Override
    public void showParkInfo() {
        // Besides showing the address, this method stores the lot's category list for
        // createAdapter, which the base class calls right after it.
        String detail = parkData.getDetailLocation();
        if (isNotEmpty(detail)) {
            tvAdressPark.setText(detail);
        }
        // 机场送的车型列表
        categories = parkData.getList();
    }

    @Override
    protected BaseListAdapter createAdapter() {
        // A null or empty list returns carAdapter unchanged, which is still null on the first
        // call, so the gallery gets no items.
        if (categories != null && categories.size() > 0) {
            // Only the first creation fills the form, so goodsId already holds the first
            // category's id before any selection; later calls just replace the adapter's data.
            if (carAdapter == null) {
                // 设置第一辆车的数据
                bindCategory(categories.get(0));
                carAdapter = new CarCategoryAdapter(getActivity(), categories);
            } else {
                carAdapter.setData(categories);
            }
        }
        return carAdapter;
    }

    /**
     * 显示用车时间选择器
     */
    @Override
    public void showUseCarTimePicker() {
        // Code 4 and the current value go to the dialog; the chosen value comes back through
        // onDateSelected.
        DateSelcetedDialogFragment dialog = DateSelcetedDialogFragment.newInstance(4, useCarDate);
        dialog.setListener(this);
        dialog.showFragment(getActivity(), dialog);
    }

    /**
     * 显示航班日期选择器
     */
    @Override
    public void showFlightDatePicker() {
        DateSelcetedDialogFragment dialog = DateSelcetedDialogFragment.newInstance(6, flightDate);
        dialog.setListener(this);
        dialog.showFragment(getActivity(), dialog);
    }


    /**
     * 显示当前车辆的信息
     */
    private void bindCategory(OpenParkBean.DataBean.ListBean listBean) {
        // An empty name or introduction keeps the previous category's text, while the two
        // insurance lines fall back to a bare label.
        String introduction = listBean.getIntroduction();
        String driverInsurancePrice = listBean.getDriverInsurancePrice();                  // 司乘险价格
        String nondeductiblePrice = listBean.getNondeductiblePrice();                         // 不计免赔
        String categoryName = listBean.getCategoryName();               // 车辆名称
        bindCarInfo(listBean);
        if (isNotEmpty(categoryName)) {                                           // 车辆名称
            tvCarName.setText(categoryName);
        }
        if (isNotEmpty(nondeductiblePrice)) {                              // 不计免赔价格
            // The price is truncated, not rounded: "29.9" shows as 29. A non-numeric string throws
            // NumberFormatException.
            double price = Double.valueOf(nondeductiblePrice);
            int wholePrice = (int) price;
            tvCarInsurance.setText("保险 ¥" + wholePrice + "/单(24小时)");
        } else {
            tvCarInsurance.setText("保险");
        }
        goodsId = listBean.getGoodsId();
        if (isNotEmpty(introduction)) {
            tvCarInfo.setText(introduction);
        }
        // The enterprise row appears only when the stored flag is "1". A missing enterprise name
        // shows "企业用户 " with nothing after it.
        String isEnterprise = UserPrefs.getIsEnterprise();
        String enterpriseName = UserPrefs.getEnterpriseName();
        if (isNotEmpty(isEnterprise)) {
            if (isEnterprise.equals("1")) {                           // 企业用户
                String name = enterpriseName;
                if (!isNotEmpty(name)) {
                    name = "";
                }
                tvEnterpriseName.setText("企业用户 " + name);
                setCompanyVisible(true);
            } else {
                setCompanyVisible(false);
            }
        } else {
            setCompanyVisible(false);
        }
        if (isNotEmpty(driverInsurancePrice)) {
            double price = Double.valueOf(driverInsurancePrice);
            int wholePrice = (int) price;
            tvInsurance.setText("司乘险¥" + wholePrice + "/单(24小时)");
        } else {
            tvInsurance.setText("司乘险");
        }
    }

    /**
     * The row and its divider line are toggled together, so they always share one visibility.
     */
    protected void setCompanyVisible(boolean flag) {
        if (flag) {
            rlCompany.setVisibility(View.VISIBLE);
            viewLineCompany.setVisibility(View.VISIBLE);
        } else {
            rlCompany.setVisibility(View.GONE);
            viewLineCompany.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadNetData(Object bean, int requestCode) {
        switch (requestCode) {
            case 4:
                final SubmitFlyBean submitFlyBean = (SubmitFlyBean) bean;
                // "10000" is the success code, and only then is an orderId looked for; a missing
                // or empty orderId opens nothing. Any other code shows the server's message.
                if (submitFlyBean.getCode().equals("10000")) {
                    SubmitFlyBean.DataEntity entity = submitFlyBean.getData();
                    if (entity != null) {
                        String orderId = entity.getOrderId();
                        if (isNotEmpty(orderId)) {
                            OrderLineDetailActivity.start(getActivity(), orderId);
                        }
                    }
                } else {
                    toast(submitFlyBean.getMessage());
                }
                break;
        }
    }

    @Override
    public void onDateSelected(String date, int requestCode) {
        switch (requestCode) {
            case 4:                     // 用车时间
                // The text is shown as it is and converted later, in submitOrder.
                useCarDate = date;
                tvUserCarDate.setText(useCarDate);
                break;
            case 6:                    // 航班日期
                flightDate = date;
                tvHangbanDate.setText(flightDate);
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // categories is non-null here, because an adapter, and therefore any item to select,
        // exists only when the list was non-empty. Rebinding also moves goodsId to the selected
        // category.
        recySetoutArrive.setSelection(i);
        bindCategory(categories.get(i));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
