/*
 * Hosts a two-tab panel for one airport parking lot: the header shows the lot's name and address,
 * and a radio group swaps the content frame between a set-out child and an arrive child.
 * GroupFragment drives the tabs through the hooks here. getFragmentClass picks the child class for
 * a tab id, buildFragmentArgs builds its Bundle, bindChildFragment hands it parkItem and selector,
 * and getContainerId names the frame it is placed in. parkItem's type decides the first tab, radio
 * changes go through switchTab, and the close icon asks the CarMapManager host to leave map mode.
 */
package cn.solvavan.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bagechuxing.app.R;
import cn.solvavan.app.bean.OpenParkBean;
import cn.solvavan.app.bean.ParkCategoryBean;
import cn.solvavan.app.callback.CarMapManager;
import cn.solvavan.app.callback2.ScrollViewListener;

import com.zalleria.library.fragment.GroupFragment;

public class AirportHomeRentalDialogFragment extends GroupFragment implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.tv_fragment_dialog_durence)
    TextView tvFragmentDialogDurence;
    @BindView(R.id.tv_fragment_dialog_adress)
    TextView tvFragmentDialogAdress;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.rbtn_set_out)
    RadioButton rbtnSetOut;
    @BindView(R.id.rbtn_arrive)
    RadioButton rbtnArrive;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_slide_image)
    ImageView ivSlideImage;
    @BindView(R.id.iv_slide_close)
    ImageView ivSlideClose;

    /**
     * Lot whose name, address and type drive the header and the starting tab; every use below
     * checks it for null and treats it as optional.
     */
    private OpenParkBean.DataBean parkItem;
    /**
     * Passed on to every child tab; when it is also a CarMapManager, it doubles as hostCallback.
     */
    private ScrollViewListener selector;

    private CarMapManager hostCallback;

    private ParkCategoryBean category = null;                   //停车场的车型列表

    private View rootView;

    private Unbinder unbinder;

    /**
     * Must run before the view is built, which reads the lot and the selector; the lot and the
     * category also go into each tab's arguments.
     */
    public void bindHost(OpenParkBean.DataBean parkItem, ScrollViewListener selector, ParkCategoryBean category) {
        this.parkItem = parkItem;
        this.selector = selector;
        this.category = category;
    }

    /**
     * Type "1" opens the arrive tab; any other value or an empty type opens set-out, so set-out is
     * the fallback. With no parkItem the radio buttons are left as they are and only the tab is
     * shown.
     */
    @Override
    protected void restoreCheckedTab() {
        if (parkItem != null) {
            String type = parkItem.getType();
            if (isNotEmpty(type)) {
                if (type.equals("1")) {
                    setArriveChecked(true);
                    showTab(R.id.rbtn_arrive);
                } else {
                    setArriveChecked(false);
                    showTab(R.id.rbtn_set_out);
                }
            } else {
                setArriveChecked(false);
                showTab(R.id.rbtn_set_out);
            }
        } else {
            showTab(R.id.rbtn_set_out);
        }
    }

    /**
     * Both buttons are set explicitly, so exactly one is checked whatever state they held before.
     */
    private void setArriveChecked(boolean flag) {
        if (flag) {
            rbtnArrive.setChecked(true);
            rbtnSetOut.setChecked(false);
        } else {
            rbtnArrive.setChecked(false);
            rbtnSetOut.setChecked(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dialog_airport_rental, null);
        unbinder = ButterKnife.bind(this, rootView);
        setSaveFragmentTag(true);
        // Runs after binding, so scrollView already exists when it is handed to onScroll.
        if (selector != null) {
            if (selector instanceof CarMapManager) {
                hostCallback = ((CarMapManager) selector);
            }
            selector.onScroll(scrollView);
        }
        radioGroup.setOnCheckedChangeListener(this);
        // 显示停车场信息
        if (parkItem != null) {
            String parkName = parkItem.getParkName();
            String detailLocation = parkItem.getDetailLocation();
            // An empty name or address leaves the layout's own text in place.
            if (isNotEmpty(parkName)) {
                tvFragmentDialogDurence.setText(parkName);
            }
            if (isNotEmpty(detailLocation)) {
                tvFragmentDialogAdress.setText(detailLocation);
            }
        }
        return rootView;
    }

    /**
     * Every class that getFragmentClass can return must extend BaseAirportSetOutArriveFragment, or
     * this cast throws ClassCastException. bindHost has to run before the child's view is built,
     * because its onCreateView reads both values.
     */
    @Override
    public void bindChildFragment(Fragment fragment, int tabId) {
        ((BaseAirportSetOutArriveFragment) fragment).bindHost(parkItem, selector);
    }

    /**
     * Unknown tab ids fall through the switch and yield null.
     */
    @Override
    protected Class<? extends Fragment> getFragmentClass(int tabId) {
        Class fragmentClass = null;
        switch (tabId) {
            case R.id.rbtn_set_out:
                fragmentClass = AirportSetOutFragment.class;
                break;
            case R.id.rbtn_arrive:
                fragmentClass = AirportArriveFragment.class;
                break;
        }
        return fragmentClass;
    }

    @Override
    protected Bundle buildFragmentArgs(int tabId) {
        // Both tabs receive the same arguments: "categorybean" when category is set and "item"
        // when parkItem is set. A missing value leaves its key out rather than storing null.
        Bundle args = new Bundle();
        if (category != null) {
            args.putSerializable("categorybean", category);
        }
        switch (tabId) {
            case R.id.rbtn_set_out:
                if (parkItem != null)
                    args.putSerializable("item", parkItem);
                break;
            case R.id.rbtn_arrive:
                if (parkItem != null)
                    args.putSerializable("item", parkItem);
                break;

        }
        return args;
    }

    @Override
    protected int getContainerId() {
        return R.id.fl_content;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        rootView = null;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switchTab(checkedId);
    }

    /**
     * Only the two known ids reach showTab; any other id is ignored.
     */
    public void switchTab(int tabId) {
        switch (tabId) {
            case R.id.rbtn_set_out:
                showTab(R.id.rbtn_set_out);
                break;
            case R.id.rbtn_arrive:
                showTab(R.id.rbtn_arrive);
                break;
        }
    }


    /**
     * Without a CarMapManager host, the tap does nothing.
     */
    @OnClick(R.id.iv_slide_close)
    public void onClick() {
        if (hostCallback != null) {
            hostCallback.setMapMode(false);
        }
    }
}
