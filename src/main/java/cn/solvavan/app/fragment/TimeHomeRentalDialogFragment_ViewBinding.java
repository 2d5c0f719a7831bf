/*
 * Copies views from an inflated layout into the fields of a TimeHomeRentalDialogFragment and
 * attaches its two click handlers. The constructor runs on the UI thread and finds each view under
 * source by id, so every id must exist in the layout it is given. unbind reverses this: it nulls
 * every field, detaches both listeners and clears target. A second unbind on the same instance
 * throws.
 */
package cn.solvavan.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;
import cn.solvavan.app.widget.EVListView;

import com.zalleria.library.view.gallery.GalleryFlow;

public class TimeHomeRentalDialogFragment_ViewBinding<T extends TimeHomeRentalDialogFragment> implements Unbinder {
    /**
     * The fragment whose fields are filled. A null value marks the bindings as already cleared,
     * which is what unbind checks first.
     */
    protected T target;

    /**
     * Kept so unbind can detach the close button's listener without going through target.
     */
    private View slideCloseView;
    /**
     * The price icon is bound only to a method and has no field on the fragment, so this is the
     * sole reference unbind can use to detach its listener.
     */
    private View priceView;

    @UiThread
    public TimeHomeRentalDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws IllegalStateException when the id is absent
        // or the view has another type. The quoted text names the field in that message.
        target.galleryTime = Utils.findRequiredViewAsType(source, R.id.gallery_time, "field 'galleryTime'", GalleryFlow.class);
        target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
        target.tvCarLocation = Utils.findRequiredViewAsType(source, R.id.tv_car_location, "field 'tvCarLocation'", TextView.class);
        target.tvBatteryLife = Utils.findRequiredViewAsType(source, R.id.tv_battery_life, "field 'tvBatteryLife'", TextView.class);
        target.tvDistanceHow = Utils.findRequiredViewAsType(source, R.id.tv_distance_how, "field 'tvDistanceHow'", TextView.class);
        target.tvDistanceWalk = Utils.findRequiredViewAsType(source, R.id.tv_distance_walk, "field 'tvDistanceWalk'", TextView.class);
        target.tvCarColorRental = Utils.findRequiredViewAsType(source, R.id.tv_car_color_rental, "field 'tvCarColorRental'", TextView.class);
        // Plain findRequiredView is used where the fragment field is typed View, so no cast is
        // needed.
        target.viewAct = Utils.findRequiredView(source, R.id.view_act, "field 'viewAct'");
        target.tvAct = Utils.findRequiredViewAsType(source, R.id.tv_act, "field 'tvAct'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvGongliPrice = Utils.findRequiredViewAsType(source, R.id.tv_gongli_price, "field 'tvGongliPrice'", TextView.class);
        target.rlActView = Utils.findRequiredViewAsType(source, R.id.rl_act_view, "field 'rlActView'", RelativeLayout.class);
        target.rlSendCarLine = Utils.findRequiredView(source, R.id.rl_send_car_line, "field 'rlSendCarLine'");
        target.tvEnterpriseAccount = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_account, "field 'tvEnterpriseAccount'", TextView.class);
        target.switchEnterpriseAccount = Utils.findRequiredViewAsType(source, R.id.switch_enterprise_account, "field 'switchEnterpriseAccount'", SwitchCompat.class);
        target.rlQy = Utils.findRequiredViewAsType(source, R.id.rl_qy, "field 'rlQy'", RelativeLayout.class);
        target.qyLine = Utils.findRequiredView(source, R.id.qy_line, "field 'qyLine'");
        target.listScrollView = Utils.findRequiredViewAsType(source, R.id.list_scrollView, "field 'listScrollView'", ScrollView.class);
        target.ivSlideImage = Utils.findRequiredViewAsType(source, R.id.iv_slide_image, "field 'ivSlideImage'", ImageView.class);
        View view;
        // A single lookup serves both the ivSlideClose field and the click handler, so the message
        // names both.
        view = Utils.findRequiredView(source, R.id.iv_slide_close, "field 'ivSlideClose' and method 'onClick'");
        target.ivSlideClose = Utils.castView(view, R.id.iv_slide_close, "field 'ivSlideClose'", ImageView.class);
        slideCloseView = view;
        // DebouncingOnClickListener ignores further clicks until the current one's post-back
        // re-enables clicking, so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.insuranceView = Utils.findRequiredViewAsType(source, R.id.lv_insurance, "field 'insuranceView'", EVListView.class);
        target.insureLine = Utils.findRequiredView(source, R.id.line_insurance, "field 'insureLine'");
        target.serviceView = Utils.findRequiredViewAsType(source, R.id.lv_service, "field 'serviceView'", EVListView.class);
        target.serviceLine = Utils.findRequiredView(source, R.id.line_service, "field 'serviceLine'");
        target.residueTitleView = Utils.findRequiredViewAsType(source, R.id.tv_residue_title, "field 'residueTitleView'", TextView.class);
        target.carView = Utils.findRequiredViewAsType(source, R.id.iv_car_position, "field 'carView'", ImageView.class);
        target.activityContentView = Utils.findRequiredViewAsType(source, R.id.tv_activity_content, "field 'activityContentView'", TextView.class);
        target.parkNameView = Utils.findRequiredViewAsType(source, R.id.tv_car_park, "field 'parkNameView'", TextView.class);
        target.longRentalPrice = Utils.findRequiredViewAsType(source, R.id.tv_long_price, "field 'longRentalPrice'", TextView.class);
        // This view is looked up only to attach onClickFee. No fragment field receives it.
        view = Utils.findRequiredView(source, R.id.iv_price, "method 'onClickFee'");
        priceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFee();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // This guard makes a repeated unbind fail loudly instead of touching fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.galleryTime = null;
        target.tvCarModel = null;
        target.tvCarLocation = null;
        target.tvBatteryLife = null;
        target.tvDistanceHow = null;
        target.tvDistanceWalk = null;
        target.tvCarColorRental = null;
        target.viewAct = null;
        target.tvAct = null;
        target.tvPrice = null;
        target.tvGongliPrice = null;
        target.rlActView = null;
        target.rlSendCarLine = null;
        target.tvEnterpriseAccount = null;
        target.switchEnterpriseAccount = null;
        target.rlQy = null;
        target.qyLine = null;
        target.listScrollView = null;
        target.ivSlideImage = null;
        target.ivSlideClose = null;
        target.insuranceView = null;
        target.insureLine = null;
        target.serviceView = null;
        target.serviceLine = null;
        target.residueTitleView = null;
        target.carView = null;
        target.activityContentView = null;
        target.parkNameView = null;
        target.longRentalPrice = null;

        // The listeners are removed so the views stop holding anonymous listeners that reference
        // target after unbinding.
        slideCloseView.setOnClickListener(null);
        slideCloseView = null;
        priceView.setOnClickListener(null);
        priceView = null;

        // Clearing target last lets the guard above catch any later unbind call.
        this.target = null;
    }
}
