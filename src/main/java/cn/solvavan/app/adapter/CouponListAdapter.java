/*
 * Fills each coupon row from one coupon: the amount behind a yen sign, the remark, and the start
 * and end dates. The caller chooses the row layout, which must hold the three text views written
 * here.
 */
package cn.solvavan.app.adapter;

import android.app.Activity;

import cn.bagechuxing.app.R;
import cn.solvavan.app.bean.CouponListBean;
import cn.solvavan.app.util.DateImageUtil;

import com.zalleria.library.adapter.BaseListAdapter;
import com.zalleria.library.holder.ViewHolder;

import java.util.List;

/**
 * List adapter of the user's coupons; each row shows the amount, the remark and the validity.
 */
public class CouponListAdapter extends BaseListAdapter<CouponListBean.DataEntity.ListEntity> {

    public CouponListAdapter(Activity activity, List<CouponListBean.DataEntity.ListEntity> coupons, int layoutId) {
        super(activity, coupons, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, CouponListBean.DataEntity.ListEntity coupon) {
        viewHolder.setText(R.id.tv_coupon_money, "¥" + coupon.getMoney());
        viewHolder.setText(R.id.tv_coupon_remark, coupon.getRemark());
        // Both ends use the same pattern and are joined by 至, so a row reads as the start date, 至,
        // then the end date, each in year-month-day form.
        viewHolder.setText(R.id.tv_coupon_date, DateImageUtil.formatDateWithPattern(coupon.getStartDate(), "yyyy-MM-dd")
                + "至" + DateImageUtil.formatDateWithPattern(coupon.getEndDate(), "yyyy-MM-dd"));
    }
}
