/*
 * A pull-to-refresh list whose content is a SwipeMenuListView, so its rows can reveal swipe menus.
 * The inner list is built with null attributes, so this view's XML attributes do not reach it;
 * getRefreshableView returns it under its own type.
 */
package com.zalleria.library.view.pulltorefresh.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;
import com.zalleria.library.view.swipemenulistview.SwipeMenuListView;

/**
 * A pull-to-refresh list whose rows open a menu when swiped left.
 */
public class PullToRefreshSwipListView extends PullToRefreshListView {

    public PullToRefreshSwipListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new SwipeMenuListView(context, null);
    }

    @Override
    public SwipeMenuListView getRefreshableView() {
        return (SwipeMenuListView) super.getRefreshableView();
    }
}
