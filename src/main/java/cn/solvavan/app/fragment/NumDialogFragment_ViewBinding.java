/*
 * Binds NumDialogFragment's four views from the inflated dialog layout and attaches debounced
 * click handlers. Taps on the half view close the dialog, and taps on the confirm text pass the
 * tapped view to comitSelectedContent. lineview and pickView are only looked up. unbind sets all
 * four fields to null and removes both listeners, and a second call throws because target is
 * already null.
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
import cn.solvavan.app.widget.NumPickView;

public class NumDialogFragment_ViewBinding<T extends NumDialogFragment> implements Unbinder {
    protected T target;

    /**
     * The two clickable views are kept here so unbind can remove their listeners after the
     * target's fields are cleared.
     */
    private View viewHalfView;

    private View tvParkComitView;

    @UiThread
    public NumDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // viewHalf is declared as a plain View, so it is stored without a cast, unlike
        // tvParkComit.
        view = Utils.findRequiredView(source, R.id.view_half, "field 'viewHalf' and method 'dismissDialog'");
        target.viewHalf = view;
        viewHalfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dismissDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_park_comit, "field 'tvParkComit' and method 'comitSelectedContent'");
        target.tvParkComit = Utils.castView(view, R.id.tv_park_comit, "field 'tvParkComit'", TextView.class);
        tvParkComitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed through because comitSelectedContent takes a View
                // parameter.
                target.comitSelectedContent(v);
            }
        });
        target.lineview = Utils.findRequiredView(source, R.id.lineview, "field 'lineview'");
        target.pickView = Utils.findRequiredViewAsType(source, R.id.pick_view, "field 'pickView'", NumPickView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewHalf = null;
        target.tvParkComit = null;
        target.lineview = null;
        target.pickView = null;

        viewHalfView.setOnClickListener(null);
        viewHalfView = null;
        tvParkComitView.setOnClickListener(null);
        tvParkComitView = null;

        this.target = null;
    }
}
