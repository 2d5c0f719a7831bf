/*
 * Wires an InvoiceFragment's views once its layout is inflated. The constructor finds the refresh
 * list, the apply text view and the no-data view in the source view and stores them in the
 * target's fields. It also makes taps on the apply view call applyInvoice through a debouncing
 * listener. unbind reverses all of this, and it works once only: a second call finds target null
 * and throws.
 */
package cn.solvavan.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;

import com.zalleria.library.view.NoDataView;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

public class InvoiceFragment_ViewBinding<T extends InvoiceFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener even after the target's tvApply field has been
     * set to null.
     */
    private View tvApplyView;

    @UiThread
    public InvoiceFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_invoice, "field 'refreshList'", PullToRefreshListView.class);
        // One lookup serves both the field and the click handler, so the view is found once and
        // then cast to TextView.
        view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'applyInvoice'");
        target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
        tvApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.applyInvoice();
            }
        });
        target.ndvInvoiceNodata = Utils.findRequiredViewAsType(source, R.id.ndv_invoice_nodata, "field 'ndvInvoiceNodata'", NoDataView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshList = null;
        target.tvApply = null;
        target.ndvInvoiceNodata = null;

        tvApplyView.setOnClickListener(null);
        tvApplyView = null;

        this.target = null;
    }
}
