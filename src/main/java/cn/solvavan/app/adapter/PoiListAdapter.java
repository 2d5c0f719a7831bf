package cn.solvavan.app.adapter;

import android.app.Activity;

import cn.bagechuxing.app.R;

import com.baidu.mapapi.search.core.PoiInfo;
import com.zalleria.library.adapter.BaseListAdapter;
import com.zalleria.library.holder.ViewHolder;

import java.util.List;

/**
 * List adapter of the places a search found; each row shows the place's name and address.
 */
public class PoiListAdapter extends BaseListAdapter<PoiInfo> {

    public PoiListAdapter(Activity activity, int layoutId, List<PoiInfo> places) {
        super(activity, places, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, PoiInfo place) {
        viewHolder.setText(R.id.tv_park_name, place.name);
        viewHolder.setText(R.id.tv_park_address, place.address);
    }
}
