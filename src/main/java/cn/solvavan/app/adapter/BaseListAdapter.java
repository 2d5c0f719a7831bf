package cn.solvavan.app.adapter;

import android.content.Context;

import java.util.List;

/**
 * Base of the adapters of the car galleries (GalleryFlow): a list adapter that redraws its
 * gallery when it is given new items.
 */
public abstract class BaseListAdapter<T> extends com.zalleria.library.adapter.BaseListAdapter<T> {

    public BaseListAdapter(Context context, List<T> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    /**
     * Shows items from now on and redraws the gallery.
     */
    public void setData(List<T> items) {
        setItems(items);
        notifyDataSetChanged();
    }
}
