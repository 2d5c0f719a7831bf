/*
 * Shows the user's coupons in a list and lets them redeem a code for a new coupon.
 * createContentView binds the views and createModel requests the list. onDataLoaded tells the two
 * server replies apart by the flag passed to each model: the layout id marks the list reply and
 * the exchange button id marks the redeem reply. A successful redeem raises the stored page size
 * by one and requests page 1 again, so that page holds one more entry. showCoupons switches
 * between the list and the empty-state view.
 */
package cn.solvavan.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bagechuxing.app.R;
import cn.solvavan.app.adapter.CouponListAdapter;
import cn.solvavan.app.bean.CouponListBean;
import cn.solvavan.app.bean.StatusBean;
import cn.solvavan.app.model.CouponCountListModel;
import cn.solvavan.app.model.ExchangeCouponModel;
import cn.solvavan.app.user.UserPrefs;
import cn.solvavan.app.util.RequestSigner;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zalleria.library.fragment.PageListFragment;
import com.zalleria.library.view.ClearableEditText;
import com.zalleria.library.view.NoDataView;
import com.zalleria.library.view.pulltorefresh.PullToRefreshBase;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

import commonlibrary.model.BaseModel;
import cn.solvavan.app.util.ToastUtil;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

public class CouponListFragment extends PageListFragment implements AdapterView.OnItemClickListener {
    /**
     * Rows shown by the list; they are replaced when page 1 loads and appended to on later pages.
     */
    private List<CouponListBean.DataEntity.ListEntity> coupons = new ArrayList<>();
    private CouponListBean couponListBean;
    private CouponListBean.DataEntity couponData;
    private String pageNumber;
    private View rootView;
    private ListView listView;

    @BindView(R.id.et_coupon_inputcode)
    ClearableEditText etCouponInputcode;

    @BindView(R.id.ndv_coupon_nodata)
    NoDataView ndv_coupon_nodata;

    @BindView(R.id.re_coupon_tickets)
    PullToRefreshListView refreshList;

    /**
     * refreshList is set only by the ButterKnife.bind call in createContentView, so that call must
     * have run before this method. The PauseOnScrollListener stops image loading while the list is
     * scrolled or flung.
     */
    @Override
    protected PullToRefreshBase createPullToRefreshView() {
        PauseOnScrollListener pauseOnScroll = new PauseOnScrollListener(ImageLoader.getInstance(), true, true);
        refreshList.setOnScrollListener(pauseOnScroll);
        //关闭上拉和下拉
        refreshList.setMode(PullToRefreshBase.Mode.DISABLED);
        listView = refreshList.getRefreshableView();
        listView.setOnItemClickListener(this);
        return refreshList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @OnClick(R.id.tv_coupon_exchange)
    public void setInPutNumber() {
        // An empty code shows a toast and sends no request.
        String couponCode = etCouponInputcode.getText().toString();
        if (!(TextUtils.isEmpty(couponCode))) {
            RequestMap couponExchangeMap = new RequestMap();
            couponExchangeMap.setShowNetDialog(getActivity());
            couponExchangeMap.put("customerId", UserPrefs.getUserIdFallback());
            couponExchangeMap.put("code", couponCode);
            // The token is computed from the path and the map as filled so far, so customerId and
            // code go in before it. The flag R.id.tv_coupon_exchange passed to the model sends the
            // reply to the exchange case of onDataLoaded.
            couponExchangeMap.put("token", RequestSigner.signRequest("bagechuxing/coupon/exchange", couponExchangeMap));
            new ExchangeCouponModel(this, couponExchangeMap, R.id.tv_coupon_exchange);
        } else {
            ToastUtil.show(getActivity(), "请输入优惠码");
        }
    }


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup contParent, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_coupon_list, null);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public BaseModel createModel() {
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(getActivity());
        requestMap.put("customerId", UserPrefs.getUserIdFallback());
        // Here the token is taken before pageNumber and pageSize are added, so those two entries
        // are not in the map when signRequest receives it. The page size comes from UserPrefs,
        // which a successful redeem raises.
        requestMap.put("token", RequestSigner.signRequest("bagechuxing/coupon/list", requestMap));
        requestMap.put("pageNumber", "1");
        requestMap.put("pageSize", UserPrefs.getCouponSize());
        return new CouponCountListModel(this, requestMap, R.layout.fragment_coupon_list);
    }

    @Override
    public int getPageCount() {
        return 1000000;
    }

    @Override
    public void onDataLoaded(Object response, int flag) {
        switch (flag) {
            case R.layout.fragment_coupon_list:
                // When data is null, the reply is ignored and the list stays as it was. On page 1
                // (the inherited currentPage) the rows are replaced; later pages append their rows
                // and call showCoupons again.
                couponListBean = (CouponListBean) response;
                couponData = couponListBean.getData();
                if (couponData != null) {
                    pageNumber = couponData.getPageNumber();
                    List<CouponListBean.DataEntity.ListEntity> list = couponData.getList();
                    if (list != null && list.size() > 0) {
                        if (currentPage == 1) {
                            coupons.clear();
                            coupons.addAll(list);
                            showCoupons(coupons);
                        } else {
                            coupons.addAll(list);
                            showCoupons(coupons);
                            // When paging, the selection is set next to the first newly added row,
                            // e.g. 10 old plus 5 new gives 15 - 5 + 1 = 11.
                            listView.setSelection(coupons.size() - list.size() + 1);
                        }
                    } else {
                        // An empty reply on a later page only shows a toast and keeps the rows; on
                        // page 1 it clears them so that the empty view shows.
                        if (currentPage > 1) {
                            toast("没有更多数据");
                        } else {
                            coupons.clear();
                            showCoupons(coupons);
                        }
                    }
                }
                break;

            case R.id.tv_coupon_exchange:

                String status = ((StatusBean) response).getCode();
                // Only code "10000" counts as success; any other code shows the server's message.
                if ("10000".equals(status)) {
                    toast("兑换成功");
                    //重新加载最新数据
                    RequestMap couponExchangeMap = new RequestMap();
                    couponExchangeMap.setShowNetDialog(getActivity());
                    couponExchangeMap.put("customerId", UserPrefs.getUserIdFallback());
                    couponExchangeMap.put("token", RequestSigner.signRequest("bagechuxing/coupon/list", couponExchangeMap));
                    couponExchangeMap.put("pageNumber", "1");
                    // The stored page size grows by one and is saved back, so "10" becomes "11"
                    // and an empty stored size becomes "1"; the reload then asks for page 1 with
                    // that size.
                    String newPageSize = isNotEmpty(UserPrefs.getCouponSize()) ? (Integer.valueOf(UserPrefs.getCouponSize()) + 1) + "" : "1";
                    couponExchangeMap.put("pageSize", newPageSize);
                    UserPrefs.setCouponSize(newPageSize);
                    new CouponCountListModel(this, couponExchangeMap, R.layout.fragment_coupon_list);
                } else {
                    toastErr(((StatusBean) response).getMessage());
                }

                break;
        }
    }

    //初始化数据
    private void showCoupons(List<CouponListBean.DataEntity.ListEntity> list) {
        // A new adapter is built on every call instead of refreshing an existing one. A null or
        // empty list hides the list and shows the no-data view.
        if (list != null && list.size() > 0) {
            if (ndv_coupon_nodata != null) {
                ndv_coupon_nodata.setVisibility(View.GONE);
            }
            refreshList.setVisibility(View.VISIBLE);
            CouponListAdapter adapter = new CouponListAdapter(getActivity(), list, R.layout.item_coupon);
            refreshList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            refreshList.setVisibility(View.GONE);
            if (ndv_coupon_nodata != null) {
                ndv_coupon_nodata.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
