/*
 * Looks up the fragment's pull-to-refresh list in the inflated view and clears it again on unbind.
 * A second unbind throws.
 */
package cn.solvavan.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;

import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

public class WebsiteLetterFragment_ViewBinding<T extends WebsiteLetterFragment> implements Unbinder {
    protected T target;

    @UiThread
    public WebsiteLetterFragment_ViewBinding(T target, View source) {
        this.target = target;

        // This throws IllegalStateException if refresh_list is missing or is not a
        // PullToRefreshListView.
        target.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshList'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Only the first unbind gets past this check, because it ends by nulling target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshList = null;

        this.target = null;
    }
}
