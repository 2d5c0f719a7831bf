/*
 * Base class for paged lists of the user's orders. Each subclass picks the order status filter
 * through getOrderStatus. createModel builds a signed order-list request for the current page, ten
 * rows per page. onDataLoaded merges each response with code "10000" into orderList, replacing it
 * on page 1 and appending on later pages, and then rebuilds the adapter through setupAdapter. Each
 * row shows a status label, car image, model/plate and start-end time; a tap opens the line
 * activity for status "0" and the detail activity for any other status.
 */
package cn.solvavan.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bagechuxing.app.R;
import cn.solvavan.app.bean.OrderBean;
import cn.solvavan.app.user.UserPrefs;
import cn.solvavan.app.util.DateImageUtil;
import cn.solvavan.app.util.RequestSigner;
import cn.solvavan.app.model.OrderModel;
import cn.solvavan.app.ui.activity.LoginActivity;
import cn.solvavan.app.ui.activity.OrderDetailActivity;
import cn.solvavan.app.ui.activity.OrderLineDetailActivity;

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

/**
 * 订单列表
 */
public abstract class OrderListFragment extends PageListFragment implements AdapterView.OnItemClickListener {
    private View rootView;
    private ListView listView;
    private FragmentActivity activity;
    /**
     * Backing list for the adapter. setupAdapter builds a new adapter over it after each load.
     */
    private List<OrderBean.DataEntity.ListEntity> orderList = new ArrayList<>();
    @BindView(R.id.refresh_order_list)
    PullToRefreshListView refreshOrderList;
    @BindView(R.id.ndv_order_nodata)
    NoDataView ndvOrderNodata;
    private Unbinder unbinder;

    /**
     * Pauses image loading while the list scrolls or flings. It keeps the inner ListView so
     * onDataLoaded can set its selection.
     */
    @Override
    protected PullToRefreshBase createPullToRefreshView() {
        PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), true, true);
        refreshOrderList.setOnScrollListener(listener);
        listView = refreshOrderList.getRefreshableView();
        listView.setOnItemClickListener(this);
        return refreshOrderList;
    }

    /**
     * Needs activity, which createContentView sets. With rows it shows the list and hides the
     * no-data view; an empty list does the reverse.
     */
    private void setupAdapter() {
        if (orderList != null && orderList.size() > 0) {
            if (activity != null) {
                if (ndvOrderNodata != null) {
                    ndvOrderNodata.setVisibility(View.GONE);
                }
                if (refreshOrderList != null) {
                    refreshOrderList.setVisibility(View.VISIBLE);
                }
                BaseListAdapter<OrderBean.DataEntity.ListEntity> adapter = new BaseListAdapter<OrderBean.DataEntity.ListEntity>
                        (activity,
                                orderList,
                                R.layout.item_order_list) {
                    @Override
                    public void convert(ViewHolder holder, final OrderBean.DataEntity.ListEntity entity) {
                        holder.findView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String id = entity.getId();
                                if (entity.getOrderstatus().equals(String.valueOf(0))) {
                                    OrderLineDetailActivity.start(OrderListFragment.this.activity, id);
                                } else {
                                    OrderDetailActivity.skipToActivity(OrderListFragment.this.activity, id, false);
                                }
                            }
                        });
                        TextView orderStatus = (TextView) holder.findView(R.id.tv_car_start_status);
                        ImageView ivCarMode = (ImageView) holder.findView(R.id.iv_item_order_list_car_logo);
                        String imgurl= entity.getImgurl();
                        setStatusText(entity, orderStatus);
                        String plateNumber = entity.getPlateNumber();
                        String modelname = entity.getModelname();

                        if (!TextUtils.isEmpty(imgurl)){
                            holder.loadImage(ivCarMode, imgurl, DateImageUtil.CACHE_OPTIONS);
                        }
                        // A missing name or plate is replaced by placeholder text, so the text
                        // always has the form name/plate. For example, name X with an empty plate
                        // gives "X/" followed by the plate placeholder.
                        if (!TextUtils.isEmpty(modelname)){
                            if (!TextUtils.isEmpty(plateNumber)){
                                holder.setText(R.id.tv_car_type, modelname + "/" + plateNumber);
                            }else {
                                holder.setText(R.id.tv_car_type, modelname + "/\u6682\u65e0\u8f66\u724c\u53f7");
                            }
                        }else if (!TextUtils.isEmpty(plateNumber)){
                            holder.setText(R.id.tv_car_type,"\u6682\u65e0\u8f66\u540d/" + plateNumber);
                        }else {
                            holder.setText(R.id.tv_car_type,"\u6682\u65e0\u8f66\u540d/\u6682\u65e0\u8f66\u724c\u53f7");
                        }

                        String createdate = entity.getCreatedate();
                        String returnvehicledate = entity.getReturnvehicledate();
                        // Both dates use the pattern MM/dd HH:mm and are joined as start-end. Only
                        // a start shows the start alone. A missing start, or both dates missing,
                        // uses fixed placeholder text.
                        if (!TextUtils.isEmpty(createdate)){
                            String start = DateImageUtil.formatDateWithPattern(createdate, "MM/dd HH:mm");
                            if (!TextUtils.isEmpty(returnvehicledate)){
                                String end = DateImageUtil.formatDateWithPattern(returnvehicledate, "MM/dd HH:mm");
                                holder.setText(R.id.tv_car_start_end_time,start + "-" + end);
                            }else {
                                holder.setText(R.id.tv_car_start_end_time,start);
                            }
                        }else if (!TextUtils.isEmpty(returnvehicledate)) {
                            String end = DateImageUtil.formatDateWithPattern(returnvehicledate, "MM/dd HH:mm");
                            holder.setText(R.id.tv_car_start_end_time,"\u672a\u53d6\u8f66-" + end);
                        }else {
                            holder.setText(R.id.tv_car_start_end_time,"\u672a\u53d6\u8f66-\u672a\u652f\u4ed8");
                        }
                    }
                };
                if (refreshOrderList != null)
                    refreshOrderList.setAdapter(adapter);
            }
        } else {
            if (ndvOrderNodata != null) {
                ndvOrderNodata.setVisibility(View.VISIBLE);
                refreshOrderList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps the status codes 0, 10, 20, 30, 40 and 50 to short labels, and 20 and 30 share one
     * label. Any other code leaves the TextView's current text. A non-numeric status makes
     * Integer.valueOf throw NumberFormatException.
     */
    private void setStatusText(OrderBean.DataEntity.ListEntity entity, TextView orderStatus) {
        String status = entity.getOrderstatus();
        if (!TextUtils.isEmpty(status)){
            int code = Integer.valueOf(status);
            switch (code) {
                case 0:
                    orderStatus.setText("\u5f85\u53d6");
                    break;
                case 10:
                    orderStatus.setText("\u8ba1\u8d39");
                    break;
                case 20:
                    orderStatus.setText("\u5f85\u4ed8");
                    break;
                case 30:
                    orderStatus.setText("\u5f85\u4ed8");
                    break;
                case 40:
                    orderStatus.setText("\u53d6\u6d88");
                    break;
                case 50:
                    orderStatus.setText("\u5b8c\u6210");
                    break;
            }
        }
    }

    /**
     * Stores the activity only while attached, since setupAdapter needs it. A user id of "-1"
     * opens LoginActivity, but the view is still returned.
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_list, null);
        ButterKnife.bind(this, rootView);
        if (isAdded()){
            activity = getActivity();
        }
        if (UserPrefs.getUserId().equals("-1")) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The token comes from the path and a map holding only customerId. orderStatus, pageNumber and
     * pageSize are added after the signing call. The layout id doubles as the request id that
     * onDataLoaded switches on, and currentPage is inherited from PageListFragment.
     */
    @Override
    public BaseModel createModel() {
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(getActivity());
        String customerId = UserPrefs.getUserId();
        requestMap.put("customerId", customerId);
        String token = RequestSigner.signRequest("bagechuxing/order/getOrderList", requestMap);
        requestMap.put("token", token);
        requestMap.put("orderStatus", getOrderStatus());
        requestMap.put("pageNumber", String.valueOf(currentPage));
        requestMap.put("pageSize", "10");
        return new OrderModel(this, requestMap, R.layout.fragment_order_list);
    }

    public abstract String getOrderStatus();

    /**
     * This count is never reached, so it never limits loading; an empty later page only shows a
     * no-more-data toast.
     */
    @Override
    public int getPageCount() {
        return 1000000;
    }

    /**
     * Responses with any code other than "10000", or with no data, change nothing.
     */
    @Override
    public void onDataLoaded(Object result, int requestID) {
        switch (requestID) {
            case R.layout.fragment_order_list:
                OrderBean orderListBean = (OrderBean) result;
                if (orderListBean.getCode().equals("10000")) {
                    OrderBean.DataEntity data = orderListBean.getData();
                    if (data != null) {
                        List<OrderBean.DataEntity.ListEntity> list = data.getList();
                        if (list != null && list.size() > 0) {
                            if (currentPage == 1) {
                                orderList.clear();
                                orderList.addAll(list);
                                setupAdapter();
                            } else {
                                orderList.addAll(list);
                                setupAdapter();
                                // Moves the selection to size minus new rows plus one. For
                                // example, 10 old rows and 10 new give a size of 20 and a
                                // selection of 20 - 10 + 1 = 11.
                                listView.setSelection(orderList.size() - list.size() + 1);
                            }
                        } else {
                            // An empty later page only shows a toast. An empty first page clears
                            // the list, so setupAdapter shows the no-data view.
                            if (currentPage > 1) {
                                toast("\u6ca1\u6709\u66f4\u591a\u6570\u636e");
                            } else {
                                orderList.clear();
                                setupAdapter();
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
        // Releases the bindings made in onCreateView.
        unbinder.unbind();
    }

    /**
     * Row taps are handled by the listener on each row's rl_item view instead.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Binds again on the view from PageListFragment and keeps the Unbinder for onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
}
