/*
 * Lets the user pick a coupon, or choose not to use one, in a bottom dialog, and writes the choice
 * into a TextView supplied by the caller. onCreateView reads a CouponListBean from the
 * "couponlistbean" argument, keeps only coupons that have a money value, and puts a "not use
 * coupon" entry first. It gives that list to the picker, whose listener records scroll choices. On
 * confirm, the text and tag of resultView receive the amount and the coupon id, the optional
 * listener is told, and the dialog closes.
 */
package cn.solvavan.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bagechuxing.app.R;
import cn.solvavan.app.bean.CouponListBean;
import cn.solvavan.app.widget.CouponPickerView;

import com.zalleria.library.dialog.BaseFragmentDialog;

import commonlibrary.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CouponListDialogFragment extends BaseFragmentDialog {

    @BindView(R.id.lineview)
    View lineview;
    @BindView(R.id.pick_view)
    CouponPickerView pickView;
    private List<CouponListBean.DataEntity.ListEntity> sourceList = null;//数据源
    /**
     * Rows shown in the picker. The list is cleared at the start of each onCreateView because the
     * field outlives the view, so a recreated view does not repeat rows.
     */
    private List<CouponListBean.DataEntity.ListEntity> couponItems = new ArrayList<>();
    @BindView(R.id.tv_couponlist_comit)
    TextView tvCouponlistComit;
    @BindView(R.id.view_half)
    View viewHalf;

    private CouponListBean.DataEntity.ListEntity selectedCoupon;//选中对象
    private boolean hasSelection;
    /**
     * Must be set through setResultView before confirm, since comitSelectedContent writes to it
     * without a null check; its tag receives the coupon id and its text the amount.
     */
    TextView resultView;
    /**
     * Label text the picker reported for the last scrolled entry; it is copied into resultView on
     * confirm.
     */
    String selectedMoney = "";
    CouponListBean couponListBean;


    public void setResultView(TextView resultView) {
        this.resultView = resultView;
    }


    public interface CouponSelectListener {
        void onCouponSelected(CouponListBean.DataEntity.ListEntity couponSelected);
    }

    private CouponSelectListener listener;

    public void setListener(CouponSelectListener listener) {
        this.listener = listener;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_couponlist, null);
        ButterKnife.bind(this, view);

        couponItems.clear();

        Bundle bundle = getArguments();
        if (bundle != null) {

            couponListBean = (CouponListBean) bundle.getSerializable("couponlistbean");
            CouponListBean.DataEntity data = couponListBean.getData();
            if (data != null) {
                sourceList = data.getList();
            }
        }

        if (sourceList != null && sourceList.size() > 0) {
            for (int i = 0; i < sourceList.size(); i++) {
                CouponListBean.DataEntity.ListEntity listEntity = sourceList.get(i);
                String money = listEntity.getMoney();
                // Entries with an empty amount are left out. The amount gets a "¥" prefix unless
                // it already contains one, so "5" becomes "¥5" while "¥5" stays the same; this
                // changes the entries of sourceList themselves.
                if (!TextUtils.isEmpty(money)) {
                    if (money.contains("¥")) {
                        listEntity.setMoney(money);
                    } else {
                        listEntity.setMoney("¥" + money);
                    }
                    couponItems.add(listEntity);
                }
            }

            // The "not use coupon" entry goes to index 0, ahead of the coupons; if every source
            // entry was filtered out, it is the only row.
            String notUseCoupon = getString(R.string.not_use_coupon);
            CouponListBean.DataEntity.ListEntity listEntity = new CouponListBean.DataEntity.ListEntity();
            listEntity.setMoney(notUseCoupon);
            couponItems.add(0, listEntity);
        } else {

            String notUseCoupon = getString(R.string.not_use_coupon);
            CouponListBean.DataEntity.ListEntity listEntity = new CouponListBean.DataEntity.ListEntity();
            listEntity.setMoney(notUseCoupon);
            couponItems.add(listEntity);
        }

        pickView.setOnSelectListener(new CouponPickerView.OnSelectListener() {
            @Override
            public void onSelect(String text, CouponListBean.DataEntity.ListEntity selectedData) {
                hasSelection = true;
                selectedCoupon = selectedData;
                selectedMoney = text;
            }
        });

        pickView.setData(couponItems);
        return view;
    }

    @OnClick(R.id.tv_couponlist_comit)
    public void comitSelectedContent() {

        // Only this scrolled path posts the coupon on the EventBus; the default path below
        // notifies just the listener. An entry with an empty id clears both the text and the tag
        // of resultView.
        if (hasSelection) {
            if (selectedCoupon != null) {
                String couponId = selectedCoupon.getId();
                if (!TextUtils.isEmpty(couponId)) {
                    resultView.setTag(couponId);
                    resultView.setText(selectedMoney);
                } else {
                    resultView.setText("");
                    resultView.setTag("");
                }
                EventBus.getDefault().post(selectedCoupon);

                if (listener != null) {
                    listener.onCouponSelected(selectedCoupon);
                }
            }
        } else {
            // With no scroll, the row at the picker's selectedIndex is used. The placeholder is
            // recognised by comparing its amount with the not_use_coupon string, not by its id.
            int currentPosition = pickView.selectedIndex;
            CouponListBean.DataEntity.ListEntity defaultCoupon = couponItems.get(currentPosition);
            if (getString(R.string.not_use_coupon).equals(defaultCoupon.getMoney())) {
                resultView.setText("");
                resultView.setTag("");
            } else {
                resultView.setText(defaultCoupon.getMoney());
                resultView.setTag(defaultCoupon.getId());
            }
            if (listener != null) {
                listener.onCouponSelected(defaultCoupon);
            }
        }
        dismiss();
    }

    @OnClick(R.id.view_half)
    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
