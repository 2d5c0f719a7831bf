package cn.solvavan.app.adapter;

import android.app.Activity;

import cn.bagechuxing.app.R;
import cn.solvavan.app.bean.OpenParkBean;

import com.zalleria.library.holder.ViewHolder;

import java.util.List;

/**
 * Gallery adapter of the car categories of a park (week, business and airport rental tabs); each
 * card shows the category's name and colour.
 */
public class CarCategoryAdapter extends BaseListAdapter<OpenParkBean.DataBean.ListBean> {

    public CarCategoryAdapter(Activity activity, List<OpenParkBean.DataBean.ListBean> categories) {
        super(activity, categories, R.layout.item_car_gallery);
    }

    @Override
    public void convert(ViewHolder holder, OpenParkBean.DataBean.ListBean category) {
        holder.setText(R.id.tv_gallery_title, category.getCategoryName());
        holder.setText(R.id.tv_gallery_subtitle, category.getCategoryColor());
    }
}
