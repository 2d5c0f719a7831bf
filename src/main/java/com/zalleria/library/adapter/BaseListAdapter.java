package com.zalleria.library.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalleria.library.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over items of one layout: the subclass fills a row in convert, or in convertAt
 * where it needs the row's position.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    private final Context context;
    private final int layoutResId;
    private List<T> items;

    public BaseListAdapter(Context context, List<T> items, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
        setItems(items);
    }

    /**
     * Shows items from now on; the caller then calls notifyDataSetChanged.
     */
    public void setItems(List<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
    }

    public abstract void convert(ViewHolder holder, T item);

    public void convertAt(ViewHolder holder, T item, int position) {
        convert(holder, item);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutResId);
        convertAt(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
