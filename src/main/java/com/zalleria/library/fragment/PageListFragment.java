/*
 * Paging list fragment that ties a pull-to-refresh view to a data model and a page counter.
 * onCreateView has the subclass build the content, the refresh view and a first model.
 * onActivityCreated then registers this fragment as the refresh listener and restores a child
 * fragment by its saved tag. Pulling down resets currentPage to 1 and builds a fresh model, while
 * pulling up moves currentPage forward while it is below getPageCount. Results arrive through
 * loadNetData or onErrorCallBack, which end the refresh animation and forward to onDataLoaded or
 * onLoadError.
 */
package com.zalleria.library.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zalleria.library.view.pulltorefresh.PullToRefreshBase;

import commonlibrary.config.AppConfig;
import commonlibrary.model.BaseModel;
import commonlibrary.request.ErrorCallBack;
import commonlibrary.response.DataLoadCallback;

public abstract class PageListFragment<T extends View, Model extends BaseModel> extends BaseFragment
        implements PullToRefreshBase.OnRefreshListener2<T>, ErrorCallBack, DataLoadCallback<Object> {
    private String childFragmentTag;
    private FragmentManager childFragmentManager;
    private Fragment childFragment;
    private PullToRefreshBase<T> pullToRefreshView;
    /**
     * Page numbers start at 1; the value is reset to 1 on pull-down and in onDestroyView.
     */
    public int currentPage = 1;
    private Model dataModel;

    private int index = -1;

    /**
     * Called first in onCreateView, so createPullToRefreshView can return a view from the layout
     * built here.
     */
    protected abstract View createContentView(LayoutInflater inflater,
                                              ViewGroup container, Bundle savedInstanceState);

    protected abstract PullToRefreshBase<T> createPullToRefreshView();

    public abstract void onDataLoaded(Object data, int index);

    protected void onLoadError(String errCode, String errInfo, int index) {
    }

    public abstract Model createModel();

    public abstract int getPageCount();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = createContentView(inflater, container, savedInstanceState);
        pullToRefreshView = createPullToRefreshView();
        dataModel = createModel();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The child manager is fetched before the null check, so onDestroyView can use it whenever
        // a child fragment exists.
        childFragmentManager = getChildFragmentManager();
        if (pullToRefreshView != null) {
            pullToRefreshView.setOnRefreshListener(this);
            // On recreation, the child fragment is found by the tag saved in onSaveInstanceState,
            // so it is not created a second time.
            if (savedInstanceState != null) {
                String tag = savedInstanceState.getString("child_fragment_tag");
                if (!TextUtils.isEmpty(tag)) {
                    childFragmentTag = tag;
                    childFragment = childFragmentManager.findFragmentByTag(childFragmentTag);
                }
            }
            // initChildFragment runs only when no saved child was found; it is empty here.
            if (childFragment == null) {
                initChildFragment();
            }
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The tag may be null; the restore path treats null and empty as "no tag".
        outState.putString("child_fragment_tag", childFragmentTag);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<T> refreshView) {
        if (pullToRefreshView != null) {
            // The label shows the current time and date with abbreviated names, formatted for the
            // activity's locale.
            pullToRefreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                    DateUtils.formatDateTime(getActivity(),
                            System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME
                                    | DateUtils.FORMAT_SHOW_DATE
                                    | DateUtils.FORMAT_ABBREV_ALL));
            currentPage = 1;
            dataModel = createModel();

        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<T> refreshView) {
        if (pullToRefreshView != null) {
            String label = DateUtils.formatDateTime(getActivity()
                            .getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            pullToRefreshView.setLastUpdatedLabel(label);

            int pageCount = getPageCount();
            // The cases depend on the page count. With 3 pages, currentPage 2 becomes 3, and at 3
            // the no-more-data toast shows. A count of 0 or 1 also shows it, and 1 also sets
            // AppConfig.defaultValue to 1. A negative count matches no branch, so the refresh is
            // not ended.
            if (pageCount > 1) {
                if (currentPage < pageCount) {
                    currentPage++;
                    createModel();
                } else {
                    showNoMoreData();

                }
            } else if (pageCount == 0) {
                showNoMoreData();
            } else if (pageCount == 1) {
                AppConfig.defaultValue = 1;
                showNoMoreData();
            }
        }
    }

    /**
     * 数据加载完毕后关闭下拉刷新动画
     */
    private void notifyRefreshEnd() {
        // Posting defers onRefreshComplete until the current callback returns; new Handler() needs
        // a looper on the calling thread.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadingRefreshEnd();
            }
        });
    }

    /**
     * 显示已无更多数据提示
     */
    private void showNoMoreData() {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadingRefreshEnd();
            }
        });
        // getActivity() supplies the toast's context, so the fragment must still be attached.
        Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
    }


    protected void initChildFragment() {

    }

    @Override
    protected void loadingRefreshStart() {
        // The mode is set before setRefreshing, so this refresh starts as pull-down only;
        // pullToRefreshView must not be null here.
        pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        pullToRefreshView.setRefreshing();
    }

    @Override
    protected void lodaingRefreshBothStart() {
        pullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshView.setRefreshing();
    }

    @Override
    protected void loadingRefreshEnd() {
        pullToRefreshView.onRefreshComplete();
    }

    @Override
    public void onDestroyView() {
        if (childFragment != null) {
            // The child is removed before super.onDestroyView; the state-loss commit avoids an
            // exception if the state was already saved.
            childFragmentManager.beginTransaction().remove(childFragment).commitAllowingStateLoss();
            childFragment = null;
        }
        super.onDestroyView();
        // The page counter goes back to 1, so a rebuilt view starts from the first page.
        this.currentPage = 1;
    }

    //数据获取成功回调
    @Override
    public void loadNetData(Object data,
                            int index) {
        // Ends the refresh animation before handing the data to the subclass; index is passed
        // through unchanged.
        notifyRefreshEnd();
        onDataLoaded(data, index);
    }

    //数据请求失败回调
    @Override
    public void onErrorCallBack(String errCode, String errInfo,
                                int index) {
        notifyRefreshEnd();
        onLoadError(errCode, errInfo, index);
    }
}
