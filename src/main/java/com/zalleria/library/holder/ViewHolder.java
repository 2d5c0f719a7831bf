/*
 * Ties a holder to its row through the row view's tag, so get() returns the same holder when a
 * list recycles a row and inflates a new row only otherwise. findView caches each child it finds
 * by id, so binding a row again skips findViewById.
 */
package com.zalleria.library.holder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The views of one list row, found once and kept with the row.
 */
public class ViewHolder {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    private ViewHolder(View convertView) {
        this.convertView = convertView;
        // get() reads this tag to recognise a recycled row; a convertView whose tag is anything
        // else is not reused.
        convertView.setTag(this);
    }

    /**
     * The holder of a recycled row, or of a new row inflated from layoutResId.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutResId) {
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            return (ViewHolder) convertView.getTag();
        }
        // With attachToRoot false, parent only supplies layout params; the list adds the row
        // itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    public View getConvertView() {
        return convertView;
    }

    public View findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            // A missing id is stored as null, which looks uncached, so the next call searches
            // again.
            views.put(id, view);
        }
        return view;
    }

    public void setText(int id, String text) {
        ((TextView) findView(id)).setText(text);
    }

    public void loadImage(ImageView imageView, String url, DisplayImageOptions options) {
        // Uses none of the holder's views; the caller passes the ImageView, for example one from
        // findView.
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
