/*
 * Lists the user's invoices in a pull-to-refresh list with paging, and shows an empty view when
 * there are none. createModel builds a signed request for currentPage, held by the base class. The
 * response arrives in onDataLoaded keyed by the layout id: page 1 replaces the accumulated list
 * and later pages append to it. notifyRefreshEnd then switches between the list and the empty view
 * and installs a new adapter over the accumulated list. Tapping a row opens its detail screen, and
 * the apply view opens the application screen.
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
import butterknife.OnClick;

import cn.bagechuxing.app.R;
import cn.solvavan.app.bean.InvoiceListBean;
import cn.solvavan.app.model.InvoiceListModel;
import cn.solvavan.app.ui.activity.ApplyInvoiceActivity;
import cn.solvavan.app.ui.activity.InvoiceDetailActivity;
import cn.solvavan.app.user.UserPrefs;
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

public class InvoiceFragment extends PageListFragment implements AdapterView.OnItemClickListener {
    private int pageNumber, pageSize;
    /**
     * Holds every row loaded since the last page-1 load. Each adapter is built directly over this
     * list.
     */
    private List<InvoiceListBean.DataEntity.ListEntity> invoices = new ArrayList<>();
    private InvoiceListBean.DataEntity dataEntity;
    private ListView listView;
    private View rootView;
    @BindView(R.id.refresh_invoice)
    PullToRefreshListView refreshList;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.ndv_invoice_nodata)
    NoDataView ndvInvoiceNodata;

    @Override
    protected PullToRefreshBase createPullToRefreshView() {
        PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), true, true);
        refreshList.setOnScrollListener(listener);
        listView = refreshList.getRefreshableView();
        listView.setOnItemClickListener(this);
        return refreshList;
    }

    @OnClick(R.id.tv_apply)
    public void applyInvoice() {
        gotoActivity(ApplyInvoiceActivity.class);
    }

    /**
     * Builds a new adapter on each call instead of notifying an existing one, which resets the
     * list position. onDataLoaded restores the position for later pages.
     */
    private void notifyRefreshEnd() {
        if (invoices != null && invoices.size() > 0) {
            refreshList.setVisibility(View.VISIBLE);
            ndvInvoiceNodata.setVisibility(View.GONE);
            BaseListAdapter adapter = new BaseListAdapter<InvoiceListBean.DataEntity.ListEntity>(getActivity(), invoices, R.layout.invoice_item) {
                @Override
                public void convert(ViewHolder holder, final InvoiceListBean.DataEntity.ListEntity item) {
                    // Row clicks are set on the row layout itself, which opens the detail screen
                    // for that item.
                    holder.findView(R.id.rl_invoice_item).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InvoiceDetailActivity.start(InvoiceFragment.this.getActivity(), item);
                        }
                    });
                    String money = item.getMoney();
                    String inname = item.getInname();
                    String isopen = item.getIsopen();
                    // Empty fields are skipped, so their views get no text from this item.
                    if (!TextUtils.isEmpty(money)) {
                        holder.setText(R.id.tv_money, "¥" + money);
                    }
                    if (!TextUtils.isEmpty(inname)) {
                        holder.setText(R.id.tv_company, inname);
                    }
                    // "0" shows the pending label. Any other non-empty value shows the issued
                    // label.
                    if (!TextUtils.isEmpty(isopen)) {
                        if (isopen.equals("0")) {
                            holder.setText(R.id.tv_apply_status, "申请中");
                        } else {
                            holder.setText(R.id.tv_apply_status, "已开具");
                        }
                    }
                }
            };
            listView.setAdapter(adapter);
        } else {
            refreshList.setVisibility(View.GONE);
            ndvInvoiceNodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_invoice, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public BaseModel createModel() {
        RequestMap map = new RequestMap();
        map.setShowNetDialog(getActivity());
        map.put("customerId", UserPrefs.getUserIdFallback());
        map.put("token", RequestSigner.signRequest("bagechuxing/customerInvoice/invoiceList", map));
        map.put("pageNumber", String.valueOf(currentPage));
        map.put("pageSize", "10");
        return new InvoiceListModel(this, map, R.layout.fragment_invoice);
    }

    @Override
    public int getPageCount() {
        return 100000;
    }

    @Override
    public void onDataLoaded(Object data, int key) {
        switch (key) {
            case R.layout.fragment_invoice:
                dataEntity = ((InvoiceListBean) data).getData();
                pageNumber = dataEntity.getPageNumber(); //pageNumber当前页
                pageSize = dataEntity.getPageSize();//pageSize每页显示条数
                List<InvoiceListBean.DataEntity.ListEntity> list = dataEntity.getList();
                int size = list != null ? list.size() : 0;
                if (list != null && size > 0) {
                    // Page 1 replaces all rows, which also covers pull-to-refresh.
                    if (currentPage == 1) {
                        invoices.clear();
                        invoices.addAll(list);

                        notifyRefreshEnd();
                    } else {
                        invoices.addAll(list);
                        notifyRefreshEnd();
                        // Moves the list back near the new rows after the adapter rebuild. With 10
                        // earlier rows and 10 new ones, the position is 20 - 10 + 1 = 11.
                        listView.setSelection(invoices.size() - list.size() + 1);
                    }
                } else {
                    // An empty later page only shows a notice and keeps the current rows. An empty
                    // first page clears them and shows the empty view.
                    if (currentPage > 1) {
                        toast("没有更多数据");
                    } else {
                        invoices.clear();
                        notifyRefreshEnd();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
