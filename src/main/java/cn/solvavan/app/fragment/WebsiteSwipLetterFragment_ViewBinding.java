/*
 * Looks up the fragment's swipeable pull-to-refresh list and its no-data view in the inflated
 * layout, and clears both on unbind. The fragment flips the visibility of these two views
 * depending on whether any rows are loaded. An instance can unbind only once; a second call
 * throws.
 */
package cn.solvavan.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;

import com.zalleria.library.view.NoDataView;
import com.zalleria.library.view.pulltorefresh.internal.PullToRefreshSwipListView;

public class WebsiteSwipLetterFragment_ViewBinding<T extends WebsiteSwipLetterFragment> implements Unbinder {
    protected T target;

    @UiThread
    public WebsiteSwipLetterFragment_ViewBinding(T target, View source) {
        this.target = target;

        // This throws IllegalStateException if swip_list is missing or has a different view type.
        target.refreshSwipListView = Utils.findRequiredViewAsType(source, R.id.swip_list, "field 'refreshSwipListView'", PullToRefreshSwipListView.class);
        // The no-data view is required too, so the layout must contain both ids.
        target.ndv_website_nodata = Utils.findRequiredViewAsType(source, R.id.ndv_website_nodata, "field 'ndv_website_nodata'", NoDataView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a repeated unbind, because target is nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshSwipListView = null;
        target.ndv_website_nodata = null;

        this.target = null;
    }
}
