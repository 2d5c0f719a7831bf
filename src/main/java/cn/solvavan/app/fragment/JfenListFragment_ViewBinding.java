/*
 * Binds JfenListFragment's JfenView content and exchange button from the inflated view, and routes
 * button taps to onClick through a debouncing listener. unbind sets both fields to null and
 * removes the listener. Calling unbind a second time throws, because target is already null.
 */
package cn.solvavan.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;
import cn.solvavan.app.widget.JfenView;

public class JfenListFragment_ViewBinding<T extends JfenListFragment> implements Unbinder {
    protected T target;

    /**
     * Held separately so unbind can remove the listener from it after target.btnDh has already
     * been set to null.
     */
    private View btnDhView;

    @UiThread
    public JfenListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", JfenView.class);
        // The button is looked up once and used both for the field and for the click handler.
        view = Utils.findRequiredView(source, R.id.btn_dh, "field 'btnDh' and method 'onClick'");
        target.btnDh = Utils.castView(view, R.id.btn_dh, "field 'btnDh'", Button.class);
        btnDhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.flContent = null;
        target.btnDh = null;

        btnDhView.setOnClickListener(null);
        btnDhView = null;

        this.target = null;
    }
}
