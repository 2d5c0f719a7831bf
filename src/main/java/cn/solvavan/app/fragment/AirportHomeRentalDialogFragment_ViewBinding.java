/*
 * Connects AirportHomeRentalDialogFragment to its inflated layout. The constructor looks up each
 * annotated view by id, stores it in the target's field, and routes taps on the close icon to
 * target.onClick(). unbind reverses all of this and may run only once.
 */
package cn.solvavan.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;

public class AirportHomeRentalDialogFragment_ViewBinding<T extends AirportHomeRentalDialogFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can still detach the click listener from the close icon.
     */
    private View viewSlideClose;

    @UiThread
    public AirportHomeRentalDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view of another type, throws IllegalStateException; the quoted
        // description names the field in that message.
        target.tvFragmentDialogDurence = Utils.findRequiredViewAsType(source, R.id.tv_fragment_dialog_durence, "field 'tvFragmentDialogDurence'", TextView.class);
        target.tvFragmentDialogAdress = Utils.findRequiredViewAsType(source, R.id.tv_fragment_dialog_adress, "field 'tvFragmentDialogAdress'", TextView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.rbtnSetOut = Utils.findRequiredViewAsType(source, R.id.rbtn_set_out, "field 'rbtnSetOut'", RadioButton.class);
        target.rbtnArrive = Utils.findRequiredViewAsType(source, R.id.rbtn_arrive, "field 'rbtnArrive'", RadioButton.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.ivSlideImage = Utils.findRequiredViewAsType(source, R.id.iv_slide_image, "field 'ivSlideImage'", ImageView.class);
        // Fetched as a plain View first, so the same reference can be cast into the field and also
        // given the click listener.
        view = Utils.findRequiredView(source, R.id.iv_slide_close, "field 'ivSlideClose' and method 'onClick'");
        target.ivSlideClose = Utils.castView(view, R.id.iv_slide_close, "field 'ivSlideClose'", ImageView.class);
        viewSlideClose = view;
        // The debouncing listener ignores further taps until the current one has been handled, so
        // a quick double tap calls onClick once.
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
        // A second call fails here, because target is set to null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvFragmentDialogDurence = null;
        target.tvFragmentDialogAdress = null;
        target.radioGroup = null;
        target.flContent = null;
        target.rbtnSetOut = null;
        target.rbtnArrive = null;
        target.scrollView = null;
        target.ivSlideImage = null;
        target.ivSlideClose = null;

        // Removing the listener drops the anonymous listener's reference to target.
        viewSlideClose.setOnClickListener(null);
        viewSlideClose = null;

        this.target = null;
    }
}
