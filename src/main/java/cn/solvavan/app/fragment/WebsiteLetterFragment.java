/*
 * Shows a pull-to-refresh list of messages loaded ten per page, and opens a detail screen when a
 * row is tapped. createContentView inflates the layout and binds refreshList, so it must run
 * before createPullToRefreshView, which reads that field. createModel builds the request for the
 * base class's currentPage and tags it with the layout id. onDataLoaded matches on that id and
 * merges the returned page into listEntities. The same listEntities list backs the adapter and the
 * position lookups in onItemClick.
 */
package cn.solvavan.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bagechuxing.app.R;
import cn.solvavan.app.adapter.WebsiteLetterAdapter;
import cn.solvavan.app.bean.WebsiteLetterBean;
import cn.solvavan.app.user.UserPrefs;
import cn.solvavan.app.model.WebsiteLetterModel;
import cn.solvavan.app.ui.activity.WebsiteLetterDetailActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zalleria.library.fragment.PageListFragment;
import com.zalleria.library.view.pulltorefresh.PullToRefreshBase;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

import commonlibrary.model.BaseModel;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

public class WebsiteLetterFragment extends PageListFragment implements AdapterView.OnItemClickListener {


    @BindView(R.id.refresh_list)
    PullToRefreshListView refreshList;
    private ListView       listView;
    private String         pageNub;
    private String         pageSize;
    private WebsiteLetterBean.DataEntity dataEntity;
    /**
     * All pages loaded so far, in order. Row position minus one indexes into it, because position
     * 0 is taken by the list's header.
     */
    private List<WebsiteLetterBean.DataEntity.ListEntity> listEntities = new ArrayList<>();
    private View rootView;

    @Override
    protected PullToRefreshBase createPullToRefreshView() {
        // Universal Image Loader's listener pauses image loading while the list is scrolling and
        // while it is flinging (both flags true), which keeps scrolling smooth.
        PauseOnScrollListener listener = new PauseOnScrollListener(
                ImageLoader
                        .getInstance(),
                true, true);
        refreshList.setOnScrollListener(listener);
        listView = refreshList.getRefreshableView();
        listView.setOnItemClickListener(this);
        return refreshList;
    }

    /**
     * A fresh adapter replaces the old one on each call, showing the pages loaded so far.
     */
    private void showList(List<WebsiteLetterBean.DataEntity.ListEntity> list) {
        WebsiteLetterAdapter websiteLetterAdapter = new WebsiteLetterAdapter(getActivity(), list, R.layout.fragment_website_list);
        listView.setAdapter(websiteLetterAdapter);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the caller decides where the returned root is
        // attached.
        rootView = inflater.inflate(R.layout.fragment_website_letter, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public BaseModel createModel() {
        // The layout id doubles as the request type, which is how onDataLoaded recognises this
        // reply.
        RequestMap params = new RequestMap();
        params.put("customerId", UserPrefs.getUserIdFallback());
        params.put("pageNumber", String.valueOf(currentPage));
        params.put("pageSize", "10");
        return new WebsiteLetterModel(this, params, R.layout.fragment_website_letter);
    }

    @Override
    public int getPageCount() {
        // Reports a fixed 1000 regardless of what the server returns in pageNub or pageSize.
        return 1000;
    }

    @Override
    public void onDataLoaded(Object data, int requestType) {
        switch (requestType) {
            case R.layout.fragment_website_letter:
                WebsiteLetterBean websiteLetterBean = (WebsiteLetterBean) data;
                dataEntity = websiteLetterBean.getData();
                pageSize = dataEntity.getPageSize();
                pageNub = dataEntity.getPageNub();
                List<WebsiteLetterBean.DataEntity.ListEntity> list = dataEntity.getList();
                // An empty or missing page leaves the list as it is. Page one replaces it; later
                // pages are appended, scrolled to their first row (offset by one for the header).
                if (list != null && list.size() > 0) {
                    if (currentPage == 1) {
                        listEntities.clear();
                    }
                    listEntities.addAll(list);
                    showList(listEntities);
                    if (currentPage > 1) {
                        // For example, 10 rows are loaded and page 2 brings 10 more, making the
                        // size 20. The selection becomes 20 - 10 + 1 = 11, which is the first new
                        // row once the header at position 0 is counted.
                        listView.setSelection(listEntities.size() - list.size() + 1);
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping position 1 opens listEntities[0], because the header shifts every row down by
        // one.
        WebsiteLetterBean.DataEntity.ListEntity listEntity = listEntities.get(position - 1);
        if (listEntity != null) {
            WebsiteLetterDetailActivity.start(getActivity(), listEntity);
        }
    }
}
