/*
 * Shows the user's points balance and a list of coupons that can be bought with points, lets the
 * user pick one coupon and a quantity, and submits the exchange. createContentView inflates the
 * layout and takes the list out of the JfenView. createModel sends the signed coupon list request,
 * whose result comes back to onDataLoaded under the layout id; the exchange request comes back
 * under key 1. selectedCoupons is shared by showSpendData, the adapter's row rendering,
 * onItemClick and onClick. couponCount starts at "1" and is changed through NumDialogFragment.
 */
package cn.solvavan.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bagechuxing.app.R;
import cn.solvavan.app.bean.CouponListBean;
import cn.solvavan.app.bean.CouponSpendListBean;
import cn.solvavan.app.bean.StatusBean;
import cn.solvavan.app.callback2.StringResultListener;
import cn.solvavan.app.model.CouponSpendListModel;
import cn.solvavan.app.model.SendCouponModel;
import cn.solvavan.app.user.UserPrefs;
import cn.solvavan.app.util.RequestSigner;
import cn.solvavan.app.widget.JfenView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zalleria.library.adapter.BaseListAdapter;
import com.zalleria.library.fragment.PageListFragment;
import com.zalleria.library.holder.ViewHolder;
import com.zalleria.library.view.pulltorefresh.PullToRefreshBase;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

import commonlibrary.model.BaseModel;
import commonlibrary.volley.RequestMap;
import commonlibrary.volley.VolleyLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class JfenListFragment extends PageListFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.fl_content)
    JfenView flContent;

    private View rootView;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private List<CouponListBean.DataEntity.ListEntity> couponList = new ArrayList<>();
    /**
     * Holds the selected coupon, keyed by its index in spendList. Every writer clears the map
     * first, so it has at most one entry, and the adapter shows the check mark only on the row
     * whose position is that key.
     */
    private HashMap<Integer, CouponSpendListBean.DataBean.ListBean> selectedCoupons = new HashMap<>();
    private CouponSpendAdapter adapter;
    private List<CouponSpendListBean.DataBean.ListBean> spendList;
    @BindView(R.id.btn_dh)
    Button btnDh;

    /**
     * Quantity sent as "count" in the exchange request; it starts at 1 and is replaced by the
     * value picked in NumDialogFragment.
     */
    private String couponCount = "1";

    @Override
    protected PullToRefreshBase createPullToRefreshView() {
        // Uses refreshListView and listView, which are only set in createContentView; before that
        // they are null.
        // The two true flags pause image loading while the list scrolls and while it flings.
        PauseOnScrollListener pauseOnScrollListener = new PauseOnScrollListener(ImageLoader.getInstance(), true, true);
        refreshListView.setOnScrollListener(pauseOnScrollListener);
        listView.setOnItemClickListener(this);
        return refreshListView;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_jf, null);
        ButterKnife.bind(this, rootView);
        refreshListView = flContent.getRefreshListView();
        listView = refreshListView.getRefreshableView();
        return rootView;
    }

    @Override
    public BaseModel createModel() {
        RequestMap rm = new RequestMap();
        rm.setShowNetDialog(getActivity());
        rm.put("customerId", UserPrefs.getUserIdFallback());
        // signRequest is given the map after customerId is in it, together with the endpoint path;
        // the token is added after that.
        rm.put("token", RequestSigner.signRequest("bagechuxing/integral/couponSpendList", rm));
        // The layout id passed here is the key onDataLoaded switches on when the list result
        // arrives.
        return new CouponSpendListModel(this, rm, R.layout.fragment_jf);
    }

    @Override
    public int getPageCount() {
        // The list request sends only customerId and token, so this count does not reach the
        // server.
        return 1000000;
    }

    @Override
    public void onDataLoaded(Object result, int layout) {
        // Results are routed by the key given to their model: the layout id for the coupon list
        // and 1 for an exchange. A code other than "10000" is dropped without any message.
        switch (layout) {
            case R.layout.fragment_jf:
                CouponSpendListBean couponSpendListBean = (CouponSpendListBean) result;
                if (couponSpendListBean.getCode().equals("10000")) {
                    showSpendData(couponSpendListBean.getData());
                }
                break;
            case 1://优惠券兑换
                StatusBean statusBean = (StatusBean) result;
                if (statusBean.getCode().equals("10000")) {
                    // After a successful exchange a new list model is built, the same way the
                    // exchange model in onClick is built and discarded, so the balance and coupons
                    // are loaded again; the returned model is ignored.
                    createModel();
                }
                break;
        }
    }

    /**
     * 展示兑换券数据
     *
     * @param couponSpendData
     */
    private void showSpendData(CouponSpendListBean.DataBean couponSpendData) {
        String pointValue = couponSpendData.getPointValue();//积分数
        if (isNotEmpty(pointValue)) {
            // The balance may arrive as a decimal string; it is parsed as a double and cut toward
            // zero, so "120.9" shows as 120. A non-numeric string throws NumberFormatException.
            int count = (int) Double.parseDouble(pointValue);
            flContent.setJFText(String.valueOf(count));
        }
        // Any earlier selection is dropped on each load, before the new list is read.
        if (!selectedCoupons.isEmpty()) {
            selectedCoupons.clear();
        }
        spendList = couponSpendData.getList();//兑换列表
        // A null or empty list leaves the old adapter and rows on screen, even though the
        // selection was already cleared above.
        if (spendList != null && spendList.size() > 0) {
            // Preselects the first coupon so the exchange button has a target before the user taps
            // any row.
            selectedCoupons.put(0, spendList.get(0));
            // The adapter is created once and then given new items on later loads; it is set on
            // the list each time either way.
            if (adapter == null) {
                adapter = new CouponSpendAdapter(getActivity(), spendList, R.layout.item_coupon_spend);
            } else {
                adapter.setItems(spendList);
            }
            listView.setAdapter(adapter);
        }
    }

    /**
     * Renders each coupon row with its value, its points cost and a check mark. convert is left
     * empty because the check mark depends on the row position, which only convertAt receives.
     */
    class CouponSpendAdapter extends BaseListAdapter<CouponSpendListBean.DataBean.ListBean> {

        public CouponSpendAdapter(Context context, List<CouponSpendListBean.DataBean.ListBean> items, int resId) {
            super(context, items, resId);
        }

        @Override
        public void convert(ViewHolder holder, CouponSpendListBean.DataBean.ListBean item) {
        }

        @Override
        public void convertAt(ViewHolder holder, CouponSpendListBean.DataBean.ListBean item, int position) {
            TextView tvMoney = (TextView) holder.findView(R.id.tv_coupon_num_spend);
            ImageView ivSelect = (ImageView) holder.findView(R.id.iv_selected_coupon);
            String couponMoney = item.getMoney();//优惠金额
            String spendPoints = item.getSpend();//消费积分数
            if (isNotEmpty(couponMoney) && isNotEmpty(spendPoints)) {
                // The coupon value is cut to an int, so money "10.0" with spend "500" shows as
                // "¥10优惠券(500积分兑换)". A row missing either field shows empty text.
                tvMoney.setText("¥" + (int) Double.valueOf(couponMoney).doubleValue() + "优惠券(" + spendPoints + "积分兑换)");
            } else {
                tvMoney.setText("");
            }
            // The row position is looked up as a key in selectedCoupons; only a match shows the
            // check mark.
            if (!selectedCoupons.isEmpty()) {
                CouponSpendListBean.DataBean.ListBean selectedCoupon = selectedCoupons.get(position);
                if (selectedCoupon != null) {
                    ivSelect.setVisibility(View.VISIBLE);
                } else {
                    ivSelect.setVisibility(View.GONE);
                }
            } else {
                ivSelect.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VolleyLog.e("JF++++++++++++++" + position);
        if (spendList != null) {
            // the first two list positions are header rows, not coupons
            switch (position) {
                case -1:
                case 0:
                case 1:
                    break;
                default:
                    // Subtracting 2 maps a list position to a spendList index, so tapping position
                    // 2 selects spendList[0].
                    if (!selectedCoupons.isEmpty()) {
                        selectedCoupons.clear();
                    }
                    selectedCoupons.put(position - 2, spendList.get(position - 2));
                    break;
            }
            // The list is redrawn after every tap, header taps included, so the check mark follows
            // the selection.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens the quantity picker with the current count preselected. The chosen value replaces
     * couponCount and is shown in the JfenView.
     */
    private void showNumDialog(String data) {
        final NumDialogFragment fragment = NumDialogFragment.newInstance(data);
        fragment.setSelectListener(new StringResultListener() {
            @Override
            public void onStringResult(String result) {
                couponCount = result;
                flContent.setCountCompon(couponCount);
            }
        });
        fragment.showFragment(getActivity(), fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, contentView);
        // Taps on JfenView's exchange control open the quantity picker with the current count.
        flContent.setOnDuiHuan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNumDialog(couponCount);
            }
        });
        return contentView;
    }

    @OnClick(R.id.btn_dh)
    public void onClick() {
        // Nothing is sent when no coupon is selected or the selected coupon has no id.
        if (!selectedCoupons.isEmpty()) {
            String spendId = null;
            Collection<CouponSpendListBean.DataBean.ListBean> values = selectedCoupons.values();
            // The loop keeps the last id it sees; since the map holds at most one entry, that is
            // the selected coupon's id.
            for (CouponSpendListBean.DataBean.ListBean coupon : values) {
                spendId = coupon.getId();
            }
            if (spendId != null) {
                RequestMap rm = new RequestMap();
                rm.setShowNetDialog(getActivity());
                rm.put("customerId", UserPrefs.getUserIdFallback());
                rm.put("count", couponCount);
                rm.put("ruleDetailID", spendId);
                rm.put("token", RequestSigner.signRequest("bagechuxing/integral/couponSpend", rm));
                // The result comes back to onDataLoaded under key 1; the model object itself is
                // not kept.
                new SendCouponModel(this, rm, 1);
            }
        }
    }
}
