/*
 * Shows the user's account records as a paged pull-to-refresh list. createModel builds the request
 * for currentPage. onDataLoaded, keyed by the fragment_charge_detail layout id used as the request
 * type, replaces records on page 1 and appends to them on later pages. notifyRefreshEnd then shows
 * either the list or the no-data view, rendering each record as a top-up or a spending line with
 * its amount and date. createPullToRefreshView reads refreshList, so ButterKnife binding must have
 * run before the base class calls it.
 */
package cn.solvavan.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bagechuxing.app.R;
import cn.solvavan.app.bean.SolvavanMoneyBean;
import cn.solvavan.app.model.YiWeiMoneyModel;
import cn.solvavan.app.user.UserPrefs;
import cn.solvavan.app.util.AppUtils;
import cn.solvavan.app.util.DateImageUtil;
import cn.solvavan.app.util.RequestSigner;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zalleria.library.adapter.BaseListAdapter;
import com.zalleria.library.fragment.PageListFragment;
import com.zalleria.library.holder.ViewHolder;
import com.zalleria.library.view.NoDataView;
import com.zalleria.library.view.pulltorefresh.PullToRefreshBase;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

import commonlibrary.model.BaseModel;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

public class ChargeFragment extends PageListFragment implements AdapterView.OnItemClickListener {
	
	
	@BindView(R.id.lv_charge_detail)
	PullToRefreshListView refreshList;
	/**
	 * Taken from refreshList in createPullToRefreshView; notifyRefreshEnd and onDataLoaded use it
	 * to set the adapter and the scroll position.
	 */
	private ListView listView;
	
	/**
	 * Grows page by page and is cleared only when page 1 comes back.
	 */
	private List<SolvavanMoneyBean.DataEntity.ListEntity> records = new ArrayList<>();
	
	@Override
	protected PullToRefreshBase createPullToRefreshView() {
		
		//设置滑动暂停加载图片
		PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), true, true);
		refreshList.setOnScrollListener(listener);
		
		listView = refreshList.getRefreshableView();
		listView.setOnItemClickListener(this);
		return refreshList;
	}
	
	private void notifyRefreshEnd() {
		// Each call builds a new adapter over the full records list, and setAdapter resets the
		// scroll position, which is why onDataLoaded sets the selection afterwards for later
		// pages.
		if (records != null && records.size() > 0) {
			
			ndvChongzhiNodata.setVisibility(View.GONE);
			refreshList.setVisibility(View.VISIBLE);
			BaseListAdapter<SolvavanMoneyBean.DataEntity.ListEntity> listAdapter = new BaseListAdapter<SolvavanMoneyBean
					.DataEntity.ListEntity>(getActivity(), records, R.layout.item_charge_detail) {
				@Override
				public void convert(ViewHolder holder, SolvavanMoneyBean.DataEntity.ListEntity itemData) {
					
					TextView tvDate = (TextView) holder.findView(R.id.tv_charge_date);
					TextView tvType = (TextView) holder.findView(R.id.tv_charge_type);
					TextView tvCount = (TextView) holder.findView(R.id.tv_charge_count);
					
					String payAndPresentMoney = itemData.getPayAndPresentMoney();
					String createDate = itemData.getCreateDate();
					String type = itemData.getType();
					// A recycled row is cleared first, so an empty field shows blank.
					tvType.setText("");
					tvCount.setText("");
					tvDate.setText("");
					if (!TextUtils.isEmpty(type)) {
						// Type "1" is a top-up shown with "+"; any other non-empty type is shown
						// as spending with "-". A null or empty type leaves the type and amount
						// views blank.
						if (type.equals("1")) {
							tvType.setText("充值");
							if (!TextUtils.isEmpty(payAndPresentMoney)) {
								try {
									// A non-numeric amount makes Double.valueOf throw, and the raw
									// text is shown instead.
									String stringPrice = AppUtils.formatPriceFixed(Double.valueOf(payAndPresentMoney));
									tvCount.setText("+ ¥" + stringPrice);
								} catch (Exception e) {
									tvCount.setText("+ ¥" + payAndPresentMoney);
								}
								// Top-ups use creditColor and spending uses debitColor; both are
								// read in createContentView.
								tvCount.setTextColor(creditColor);
							}
						} else {
							tvType.setText("消费");
							if (!TextUtils.isEmpty(payAndPresentMoney)) {
								try {
									String stringPrice = AppUtils.formatPriceFixed(Double.valueOf(payAndPresentMoney));
									tvCount.setText("- ¥" + stringPrice);
								} catch (Exception e) {
									tvCount.setText("- ¥" + payAndPresentMoney);
									
								}
								tvCount.setTextColor(debitColor);
							}
						}
					}
					if (!TextUtils.isEmpty(createDate)) {
						tvDate.setText(DateImageUtil.formatDateTime(createDate));
					}
					
				}
				
			};
			listView.setAdapter(listAdapter);
		} else {
			ndvChongzhiNodata.setVisibility(View.VISIBLE);
			refreshList.setVisibility(View.GONE);
			
		}
		
	}
	
	
	private int debitColor;
	private int creditColor;
	private View rootView;
	@BindView(R.id.ndv_chongzhi_nodata)
	NoDataView ndvChongzhiNodata;
	
	
	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_charge_detail, null);
		ButterKnife.bind(this, rootView);
		// Colors are read only while the fragment is attached, since getResources needs a host;
		// otherwise they stay 0.
		if (isAdded()) {
			debitColor = getResources().getColor(R.color.main_color);
			creditColor = getResources().getColor(R.color.black);
		}
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	
	@Override
	public BaseModel createModel() {
		RequestMap params = new RequestMap();
		params.setShowNetDialog(getActivity());
		String userId = UserPrefs.getUserId();
		params.put("id", userId);
		// signRequest is given the map holding only id, before type and the page entries are put
		// in.
		params.put("token", RequestSigner.signRequest("bagechuxing/customer/morePayRecords", params));
		params.put("type", "0");
		params.put("pageNumber", String.valueOf(currentPage));
		params.put("pageSize", "10");
		// The layout id doubles as the request type and is matched by the case in onDataLoaded.
		return new YiWeiMoneyModel(this, params, R.layout.fragment_charge_detail);
	}
	
	
	@Override
	public int getPageCount() {
		// A fixed large count; running out of data is detected in onDataLoaded by an empty page
		// instead.
		return 1000000;
	}
	
	@Override
	public void onDataLoaded(Object response, int requestType) {
		switch (requestType) {
			//查询账户流水
			case R.layout.fragment_charge_detail:
				SolvavanMoneyBean solvavanMoneyBean = (SolvavanMoneyBean) response;
				String code = solvavanMoneyBean.getCode();
				// A missing or non-success code leaves the list as it was.
				if (!TextUtils.isEmpty(code) && code.equals("10000")) {
					SolvavanMoneyBean.DataEntity data = solvavanMoneyBean.getData();
					if (data != null) {
						List<SolvavanMoneyBean.DataEntity.ListEntity> list = data.getList();
						if (list != null && list.size() > 0) {
							if (currentPage == 1) {
								//下拉刷新
								records.clear();
								records.addAll(list);
								notifyRefreshEnd();
							} else {//上拉加载
								records.addAll(list);
								notifyRefreshEnd();
								// Points the list just past the earlier rows: with 10 earlier and
								// 10 new records, 20 − 10 + 1 = 11.
								listView.setSelection(records.size() - list.size() + 1);
							}
						} else {//没有了
							// An empty later page only shows a toast and keeps the rows; an empty
							// first page clears them so the no-data view appears.
							if (currentPage > 1) {
								toast("没有更多数据");
							} else {
								records.clear();
								notifyRefreshEnd();
							}
						}
					}
					
				}
				break;
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Binds against the full view returned by the base class; the required lookups throw if
		// either id is missing from it.
		ButterKnife.bind(this, view);
		return view;
	}
}
