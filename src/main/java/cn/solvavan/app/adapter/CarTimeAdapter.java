package cn.solvavan.app.adapter;

import android.app.Activity;

import cn.bagechuxing.app.R;
import cn.solvavan.app.bean.GetCanCarListBean;

import com.zalleria.library.holder.ViewHolder;

import java.util.List;

/**
 * Gallery adapter of the cars that can be rented by the hour; each card shows the car's category
 * and plate number.
 */
public class CarTimeAdapter extends BaseListAdapter<GetCanCarListBean.DataBean.ListBean> {

    public CarTimeAdapter(Activity activity, List<GetCanCarListBean.DataBean.ListBean> cars) {
        super(activity, cars, R.layout.item_car_gallery);
    }

    @Override
    public void convert(ViewHolder holder, GetCanCarListBean.DataBean.ListBean car) {
        holder.setText(R.id.tv_gallery_title, car.getCategoryName());
        holder.setText(R.id.tv_gallery_subtitle, car.getCarNum());
    }
}
