/*
 * Binds the dialog's close area and content frame, and forwards debounced taps on the close area
 * to onClick. unbind clears both fields and the listener, and it throws if the bindings were
 * already cleared.
 */
package cn.solvavan.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;

public class OrderLineDetailDialogFragment_ViewBinding<T extends OrderLineDetailDialogFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener after target.llHalf has been set to null.
     */
    private View llHalfView;

    @UiThread
    public OrderLineDetailDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // llHalf is a plain View, so it is found without a type check, while flContent is checked
        // as a FrameLayout.
        view = Utils.findRequiredView(source, R.id.ll_half, "field 'llHalf' and method 'onClick'");
        target.llHalf = view;
        llHalfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llHalf = null;
        target.flContent = null;

        llHalfView.setOnClickListener(null);
        llHalfView = null;

        this.target = null;
    }
}
