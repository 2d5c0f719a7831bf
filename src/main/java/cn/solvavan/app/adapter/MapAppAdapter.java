package cn.solvavan.app.adapter;

import android.app.Activity;

import java.util.Arrays;

/**
 * Rows of the navigation choice: 0 walking navigation in the map SDK, 1 a route in the Gaode map
 * app, 2 any other map app, 3 cancel.
 */
public class MapAppAdapter extends DialogListAdapter {

    public MapAppAdapter(Activity activity) {
        super(activity, Arrays.asList("步行导航", "高德地图", "其他地图应用", "取消"));
    }
}
