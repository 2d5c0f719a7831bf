/*
 * Binds each park row to the park's name and detailed location, in a row layout the caller
 * chooses.
 */
package cn.solvavan.app.adapter;

import android.app.Activity;

import cn.bagechuxing.app.R;
import cn.solvavan.app.bean.OpenParkBean;

import com.zalleria.library.adapter.BaseListAdapter;
import com.zalleria.library.holder.ViewHolder;

import java.util.List;

/**
 * List adapter of a city's parks; each row shows the park's name and address.
 */
public class ParkListAdapter extends BaseListAdapter<OpenParkBean.DataBean> {

    /**
     * The layout must contain tv_park_name and tv_park_address, since convert writes to both.
     */
    public ParkListAdapter(Activity activity, List<OpenParkBean.DataBean> parks, int layoutId) {
        super(activity, parks, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, OpenParkBean.DataBean park) {
        viewHolder.setText(R.id.tv_park_name, park.getParkName());
        viewHolder.setText(R.id.tv_park_address, park.getDetailLocation());
    }
}
