package com.zalleria.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that shows its empty view for an error or for no data.
 */
public class SolarBaoListView extends ListView {

    public SolarBaoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The rows that the adapter holds. */
    public List<?> getList() {
        List<Object> items = new ArrayList<>();
        ListAdapter adapter = getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }

    /** 2: an error, 4: no data; either shows the empty view. */
    public void setEmptyType(int type) {
        View empty = getEmptyView();
        if (empty != null) {
            empty.setVisibility(VISIBLE);
        }
    }
}
