package cn.solvavan.app.util;

import android.app.Activity;
import android.graphics.Point;

import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;

/**
 * The map points shown at the corners of the screen, which bound the part of the map in sight.
 */
public class MapCornerUtil {

    public static LatLng topRightCorner(Projection projection, Activity activity) {
        return projection.fromScreenLocation(new Point(ScreenUtil.getScreenWidth(activity), 0));
    }

    public static LatLng bottomLeftCorner(Projection projection, Activity activity) {
        return projection.fromScreenLocation(new Point(0, ScreenUtil.getScreenHeight(activity)));
    }
}
