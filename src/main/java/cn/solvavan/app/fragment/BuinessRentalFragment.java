/*
 * Shows one car category at a time for a weekly business rental and submits the order.
 * loadParkInfo stores the park's category list in parkList, and createAdapter and onItemSelected
 * pass entries of that list to showParkDetail. showParkDetail fills the labels and sets goodsId
 * and rentalDate, which onRentalClick reads together with the three switches to build the request.
 * The reply comes back to loadNetData as request type 1, and a success opens the order detail
 * screen.
 */
package cn.solvavan.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class BuinessRentalFragment extends BaseWeekTabSuperBuinessFragment implements DataLoadCallback {


	private List<OpenParkBean.DataBean.ListBean> parkList;
	private CarCategoryAdapter parkAdapter;
	/**
	 * 可以起租时间
	 */
	private String rentalDate;
	private HashMap<Integer, Object> pendingParams = new LinkedHashMap<>();
	private String goodsId;
	private final int tabType = 1;
	
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public boolean isInServiceArea() {
		return super.inServiceArea;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	
	@Override
	public void onRentalClick() {
		//提交企业周租订单
		String cityId = UserPrefs.getCityId();
		String parkId = parkData.getId();
		String userId = UserPrefs.getUserId();
		RequestMap params = new RequestMap();
		params.setShowNetDialog(getActivity());
		params.put("cityId", cityId);
		params.put("customerId", userId);
		params.put("parkId", parkId);
		params.put("weekType", "1");
		params.put("goodsId", goodsId);
		// rentalDate is only set in showParkDetail, so the reserve date depends on a category
		// having been shown first.
		params.put("reserveDate", JudgeDate.getWeekRentalDate(rentalDate, "yyyy-MM-dd HH:mm"));
		// signRequest is given the map as it stands here, before the three flag entries below are
		// put in.
		params.put("token", RequestSigner.signRequest("interface/weekorder/submitWeekOrder", params));
		// The switch state is read whether or not setCompanyVisible has hidden rlCompany.
		if (switchCompany.isChecked()) {
			params.put("isEnterprise", "1");
		} else {
			params.put("isEnterprise", "0");
		}
		if (switchCarInsurance.isChecked()) {
			params.put("driverInsurance", "1");
		} else {
			params.put("driverInsurance", "0");
		}
		if (switchSendCarService.isChecked()) {
			params.put("sendCarService", "1");
		} else {
			params.put("sendCarService", "0");
		}
		// The 1 passed here is the value matched by case 1 in loadNetData.
		new SubmitWeekOrderModel(this, params, 1);
		
	}
	
	@Override
	public void onSelectDate() {
	}
	
	
	@Override
	public void loadParkInfo() {
		// The date range is cleared here and written again by showParkDetail once a category is
		// shown.
		tvDate.setText("");
		String address = parkData.getDetailLocation();
		if (isNotEmpty(address)) {
			tvAdressPark.setText(address);
		}
		parkList = parkData.getList();
		
		
	}
	
	@Override
	protected BaseListAdapter createAdapter() {
		// Returns null while parkList is null or empty and no adapter exists yet. Only the first
		// non-empty list shows its first entry; later lists only replace the adapter's items and
		// leave the shown detail as it was.
		if (parkList != null) {
			if (parkList.size() > 0) {
				if (parkAdapter == null) {
					showParkDetail(parkList.get(0));
					parkAdapter = new CarCategoryAdapter(getActivity(), parkList);
				} else {
					parkAdapter.setItems(parkList);
				}
			}
		}
		
		return parkAdapter;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		gallerySupervalues.setSelection(position);
		showParkDetail(parkList.get(position));
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	
	}
	
	private void showParkDetail(OpenParkBean.DataBean.ListBean parkBean) {
		String info = parkBean.getIntroduction();
		//司乘险
		String insurance = parkBean.getDriverInsurancePrice();
		String price = parkBean.getWeek5price();
		String nondeductiblePrice = parkBean.getNondeductiblePrice();
		String categoryName = parkBean.getCategoryName();
		fillParkDetail(parkBean);
		if (isNotEmpty(categoryName)) {
			tvCarName.setText(categoryName);
		}
		
		//车的保险
		if (isNotEmpty(nondeductiblePrice)) {
			tvCarInsurance.setText("保险" + " ¥" + nondeductiblePrice + "/单(24小时)");
		} else {
			tvCarInsurance.setText("保险");
		}
		if (isNotEmpty(info)) {
			tvCarInfo.setText(info);
		}
		
		goodsId = parkBean.getGoodsId();
		if (isNotEmpty(info)) {
			tvCarInfo.setText(info);
		}
		String color = parkBean.getCategoryColor();
		if (isNotEmpty(color)) {
			tvCarColorRental.setText(color);
		}
		
		if (isNotEmpty(price)) {
			// The price text is parsed and truncated to a whole number, so "499.9" shows as ¥499.
			double v = Double.valueOf(price);
			tvPrice.setText("¥" + (int) v);
		}
		
		//选中停车点的企业用户展示
		String isEnterprise = UserPrefs.getIsEnterprise();
		String enterpriseName = UserPrefs.getEnterpriseName();
		// Only the exact value "1" shows the company row with the enterprise name; null, empty or
		// any other value hides it.
		if (isNotEmpty(isEnterprise)) {
			if (isEnterprise.equals("1")) {
				tvEnterpriseName.setText("企业用户 " + (isNotEmpty(enterpriseName) ? enterpriseName : ""));
				setCompanyVisible(true);
			} else {
				setCompanyVisible(false);
			}
		} else {
			setCompanyVisible(false);
		}
		
		if (isNotEmpty(insurance)) {
			double v = Double.valueOf(insurance);
			tvInsurance.setText("司乘险" + "¥" + (int) v + "/单(24小时)");
		} else {
			tvInsurance.setText("司乘险");
		}
		
		//获取默认周一起租
		rentalDate = JudgeDate.getNextMondayBuiness(7);
		
		//获取下周一下周五字符串
		String nextFiveBuiness = JudgeDate.getNextFiveBuiness(7);
		String nextMondayBuiness = JudgeDate.getNextMondayBuinessNoHour(7);
		tvDate.setText(nextMondayBuiness + "~ " + nextFiveBuiness);
	}
	
	/**
	 * The row and its divider line are shown or hidden together.
	 */
	protected void setCompanyVisible(boolean isVisible) {
		if (isVisible) {
			rlCompany.setVisibility(View.VISIBLE);
			viewLineCompany.setVisibility(View.VISIBLE);
		} else {
			//企业用户不显示
			rlCompany.setVisibility(View.GONE);
			viewLineCompany.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void loadNetData(Object response, int requestType) {
		
		switch (requestType) {
			case 1:
				SubmitWeekOrderBean submitWeekOrderBean = (SubmitWeekOrderBean) response;
				String code = submitWeekOrderBean.getCode();
				// Any code other than "10000" shows the server's message; a success with no data
				// or no order id does nothing.
				if (code.equals("10000")) {
					SubmitWeekOrderBean.DataEntity data = submitWeekOrderBean.getData();
					if (data != null) {
						String orderId = data.getOrderId();
						if (isNotEmpty(orderId)) {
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
