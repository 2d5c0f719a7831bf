/*
 * A dialog that hosts one OrderDetailFragment for an order, inside a frame, with a tappable area
 * that closes it. onCreateView reads "orderId" from the arguments, and getFragmentArguments passes
 * it to the child under the same key. getFragmentClass returns the same class whatever the tab
 * index is. initContent and getContainerViewId both name fl_content as the child's container.
 */
package cn.solvavan.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bagechuxing.app.R;
import cn.solvavan.app.ui.activity.OrderDetailFragment;

import com.zalleria.library.dialog.BaseFragmentGroupDialog;

public class OrderLineDetailDialogFragment extends BaseFragmentGroupDialog {
    @BindView(R.id.ll_half)
    View llHalf;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    private View rootView;
    private String orderId;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_order_detail_map, null);
        ButterKnife.bind(this, rootView);
        // The arguments must be set before the dialog is shown; a missing "orderId" key gives
        // null, which is passed to the child unchanged.
        orderId = getArguments().getString("orderId");
        return rootView;
    }

    @Override
    protected void initContent() {
        loadContent(R.id.fl_content);
    }

    @Override
    protected Class<? extends Fragment> getFragmentClass(int currentTab) {
        return OrderDetailFragment.class;
    }

    @Override
    protected Bundle getFragmentArguments(int currentTab) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        return bundle;
    }

    @Override
    protected int getContainerViewId() {
        return R.id.fl_content;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.ll_half)
    public void onClick() {
        dismiss();
    }
}
