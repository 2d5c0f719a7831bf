/*
 * Shows a paged, swipeable list of messages. Each row can be deleted from its swipe menu, and the
 * whole list can be deleted after a confirmation dialog. All three request kinds report back
 * through onDataLoaded, keyed by type: the layout id for list pages, 111 for a single-row delete
 * and 18 for delete-all. entityList is shared by all of them and backs the adapter. updateList
 * swaps between the list and the no-data view depending on whether entityList is empty. After the
 * first resume, every later onResume reloads from page one.
 */
package cn.solvavan.app.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bagechuxing.app.R;
import cn.solvavan.app.adapter.WebsiteLetterAdapter;
import cn.solvavan.app.bean.DelWebsiteBean;
import cn.solvavan.app.bean.WebsiteLetterBean;
import cn.solvavan.app.bean.WebsiteLetterDetailBean;
import cn.solvavan.app.user.UserPrefs;
import cn.solvavan.app.util.RequestSigner;
import cn.solvavan.app.model.WebsiteDelListModel;
import cn.solvavan.app.model.WebsiteLetterDelModel;
import cn.solvavan.app.model.WebsiteLetterModel;
import cn.solvavan.app.ui.activity.WebsiteLetterDetailActivity;

import com.zalleria.library.dialog.CommonDialog;
import com.zalleria.library.fragment.PageListFragment;
import com.zalleria.library.view.NoDataView;
import com.zalleria.library.view.pulltorefresh.PullToRefreshBase;
import com.zalleria.library.view.pulltorefresh.internal.PullToRefreshSwipListView;
import com.zalleria.library.view.swipemenulistview.SwipeMenu;
import com.zalleria.library.view.swipemenulistview.SwipeMenuCreator;
import com.zalleria.library.view.swipemenulistview.SwipeMenuItem;
import com.zalleria.library.view.swipemenulistview.SwipeMenuListView;

import commonlibrary.model.BaseModel;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

public class WebsiteSwipLetterFragment extends PageListFragment implements AdapterView.OnItemClickListener {


    @BindView(R.id.swip_list)
    PullToRefreshSwipListView refreshSwipListView;
    @BindView(R.id.ndv_website_nodata)
    NoDataView ndv_website_nodata;
    /**
     * The inner list inside the pull-to-refresh wrapper. The swipe menu and row clicks are
     * attached to this list.
     */
    SwipeMenuListView  swipeListView;
    private WebsiteLetterAdapter adapter;
    private View                 rootView;
    private List<WebsiteLetterBean.DataEntity.ListEntity> entityList = new ArrayList<>();
    private String pageNub;
    private String pageSize;
    private WebsiteLetterBean.DataEntity dataEntity;
    /**
     * The row whose swipe menu was tapped last. Case 111 reads it when the reply arrives, so a
     * second tap before that reply overwrites it.
     */
    public WebsiteLetterBean.DataEntity.ListEntity selectedEntity;
    /**
     * Whether the next page request shows the progress dialog. It is reset to true by createModel
     * and set to false once a page reply arrives.
     */
    private boolean showNetDialog = true;
    /** False until the first resume, whose page the view's creation has already requested. */
    private boolean resumedBefore;

    @Override
    protected PullToRefreshBase createPullToRefreshView() {
        // refreshSwipListView is only set by the binding in createContentView, so that method must
        // run first.
        swipeListView = refreshSwipListView.getRefreshableView();
        swipeListView.setOnItemClickListener(this);
        setupMenuCreator();
        setupMenuListener();
        return refreshSwipListView;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_website_swip_del_letter, null);
        ButterKnife.bind(this, rootView);
        if (isAddedToActivity()) {
        }
        // On a recreated view this shows the rows already in entityList. When entityList is empty,
        // it shows the no-data view instead.
        updateList(entityList);
        return rootView;
    }

    public boolean isAddedToActivity() {
        return isAdded();
    }

    @Override
    public BaseModel createModel() {
        showNetDialog = true;
        return requestPage();
    }

    private void setupMenuListener() {
        swipeListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The position is used as-is here, without the header offset that onItemClick
                // subtracts.
                selectedEntity = entityList.get(position);
                RequestMap requestMap = new RequestMap();
                requestMap.setShowNetDialog(getActivity());
                requestMap.put("messageId", selectedEntity.getId());
                requestMap.put("type", "1");
                // signRequest receives the map after messageId and type have been added, so both
                // values go into the token.
                requestMap.put("token", RequestSigner.signRequest("demoapp/message/detail", requestMap));
                // The model is not kept. Its reply arrives through onDataLoaded with request type
                // 111.
                new WebsiteDelListModel(WebsiteSwipLetterFragment.this, requestMap, 111);
                return false;
            }
        });
    }

    private void setupMenuCreator() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getActivity().getApplicationContext());
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(14);
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xEB, 0x5A,
                        0x39)));
                // At a display density of 2.0, 90dp gives a button 180px wide.
                deleteItem.setWidth(dp2px(90));
                menu.addMenuItem(deleteItem);
            }
        };
        swipeListView.setMenuCreator(creator);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getPageCount() {
        // Both branches return 10000000, so paging has no practical limit. Integer.valueOf throws
        // NumberFormatException if pageNub is present but not numeric.
        if (!TextUtils.isEmpty(pageNub)) {
            int pagetotal = Integer.valueOf(pageNub);
            return 10000000;
        } else {
            return 10000000;
        }
    }

    /**
     * Every call sends a request; onResume uses it to reload from the first page.
     */
    public BaseModel requestPage() {
        RequestMap params = new RequestMap();
        if (showNetDialog) {
            params.setShowNetDialog(getActivity());
        }

        params.put("customerId", UserPrefs.getUserIdFallback());
        // The token is computed before pageNumber and pageSize are put, so those two values are
        // not part of what is signed.
        params.put("token", RequestSigner.signRequest("demoapp/message/list", params));
        params.put("pageNumber", String.valueOf(currentPage));
        params.put("pageSize", "10");
        return new WebsiteLetterModel(this, params, R.layout.fragment_website_swip_del_letter);
    }

    @Override
    public void onDataLoaded(Object data, int requestType) {
        switch (requestType) {
            case R.layout.fragment_website_swip_del_letter:
                // Replies that arrive after the fragment has been detached are ignored.
                // getActivity would be null for them.
                if (isAdded()) {
                    showNetDialog = false;
                    WebsiteLetterBean websiteLetterBean = (WebsiteLetterBean) data;
                    // Only code "10000" changes anything. Any other code leaves the list and the
                    // dialog flag untouched, apart from showNetDialog.
                    if (websiteLetterBean.getCode().equals("10000")) {
                        dataEntity = websiteLetterBean.getData();
                        if (dataEntity != null) {
                            pageSize = dataEntity.getPageSize();
                            pageNub = dataEntity.getPageNub();
                            List<WebsiteLetterBean.DataEntity.ListEntity> list = dataEntity.getList();
                            if (list != null && list.size() > 0) {
                                if (currentPage == 1) {
                                    entityList.clear();
                                    entityList.addAll(list);
                                    updateList(entityList);
                                } else {
                                    entityList.addAll(list);
                                    updateList(entityList);
                                    // Scrolls to the first row of the new page. With 10 old rows
                                    // and 10 new ones this is 20 - 10 + 1 = 11, counting the
                                    // header at position 0.
                                    refreshSwipListView.getRefreshableView().setSelection(entityList.size() - list.size() + 1);
                                }
                            } else {
                                // An empty first page clears the list and shows the no-data view.
                                // An empty later page keeps the rows already loaded.
                                if (currentPage <= 1) {
                                    entityList.clear();
                                    updateList(entityList);
                                }

                            }
                        }
                    }
                }
                break;
            case 18:
                DelWebsiteBean delWebsiteBean = (DelWebsiteBean) data;
                if (delWebsiteBean.getCode().equals("10000")) {
                    // After delete-all succeeds, the list is emptied and the no-data view is
                    // shown. An adapter is created first if no page has ever loaded.
                    entityList.clear();
                    if (adapter == null) {
                        adapter = new WebsiteLetterAdapter(getActivity(), entityList, R.layout.fragment_website_list);
                        swipeListView.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                    refreshSwipListView.setVisibility(View.GONE);
                    ndv_website_nodata.setVisibility(View.VISIBLE);
                }
                break;
            case 111:
                WebsiteLetterDetailBean websiteLetterDetailBean = (WebsiteLetterDetailBean) data;
                if (websiteLetterDetailBean.getCode().equals("10000")) {
                    // Removes the row stored when its menu was tapped, comparing by equals, then
                    // refreshes the adapter that updateList built over entityList.
                    entityList.remove(selectedEntity);
                    adapter.notifyDataSetChanged();
                }

                break;
        }
    }

    private void updateList(List<WebsiteLetterBean.DataEntity.ListEntity> list) {
        if (list != null && list.size() > 0) {
            refreshSwipListView.setVisibility(View.VISIBLE);
            ndv_website_nodata.setVisibility(View.GONE);
            // A new adapter is built on every call, so rows always reflect the current contents of
            // list.
            adapter = new WebsiteLetterAdapter(getActivity(), list, R.layout.fragment_website_list);
            swipeListView.setAdapter(adapter);
        } else {
            refreshSwipListView.setVisibility(View.GONE);
            ndv_website_nodata.setVisibility(View.VISIBLE);
        }
    }

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header, and -1 means no row. Position 1 maps to entityList[0].
        if (position == -1 || position == 0)
            return;
        if (entityList != null && entityList.size() > 0) {
            WebsiteLetterBean.DataEntity.ListEntity listEntity = entityList.get(position - 1);
            WebsiteLetterDetailActivity.start(getActivity(), listEntity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back reloads from the first page, which replaces the list, so messages read
        // meanwhile show as read.
        if (resumedBefore) {
            // currentPage is reset before the request so that it asks for page "1". A page-one
            // reply replaces entityList instead of appending to it.
            currentPage = 1;
            requestPage();
        }
        resumedBefore = true;
    }

    /**
     * Public entry point for delete-all. It only opens the confirmation dialog; the request is
     * sent from the dialog's confirm button.
     */
    public void onDeleteAllClick(MenuItem item) {
        showDeleteAllDialog();
    }

    private void showDeleteAllDialog() {
        CommonDialog commonDialog = new CommonDialog(getActivity());
        commonDialog.setContent("确定全部删除吗");
        commonDialog.setLeftButton("取消", null);
        commonDialog.setRightButton("确定", new CommonDialog.ButtonCallback() {
            @Override
            public void onButtonClick() {
                RequestMap requestMap = new RequestMap();
                requestMap.put("customerId", UserPrefs.getUserIdFallback());
                requestMap.put("token", RequestSigner.signRequest("demoapp/message/deleteAll", requestMap));
                // The reply arrives in onDataLoaded as request type 18.
                new WebsiteLetterDelModel(WebsiteSwipLetterFragment.this, requestMap, 18);
            }
        });
        commonDialog.show();
    }
}
