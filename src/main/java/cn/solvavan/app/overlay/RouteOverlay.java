/*
 * Builds the map overlay for one walking route. setData stores the route, then
 * createOverlayOptions turns it into three options: a polyline and two markers. Clicks on those
 * markers and lines are left to other listeners.
 */
package cn.solvavan.app.overlay;

import cn.bagechuxing.app.R;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A walking route on the map: the line from its start to its end, with a marker at each end.
 */
public class RouteOverlay extends OverlayManager {
    /** The app's main colour (main_color). */
    private static final int LINE_COLOR = 0xFF1E9E5A;
    /**
     * Line width passed to PolylineOptions.width.
     */
    private static final int LINE_WIDTH = 10;

    private WalkingRouteLine route;

    public RouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * createOverlayOptions reads the route stored here. Until a route is set it yields null, and
     * setting a new one only changes what the next call returns.
     */
    public void setData(WalkingRouteLine route) {
        this.route = route;
    }

    @Override
    public List<OverlayOptions> createOverlayOptions() {
        // With no route there is nothing to draw, so null is returned instead of an empty list.
        if (route == null) {
            return null;
        }
        LatLng start = route.getStarting().getLocation();
        LatLng end = route.getTerminal().getLocation();
        List<OverlayOptions> options = new ArrayList<>();
        // The polyline runs through only the two end points, so it is one straight segment from
        // start to terminal, not the route's path.
        options.add(new PolylineOptions().points(Arrays.asList(start, end)).color(LINE_COLOR).width(LINE_WIDTH));
        // Red dot at the start. The gray dot on the next line marks the terminal.
        options.add(new MarkerOptions().position(start).icon(BitmapDescriptorFactory.fromResource(R.drawable.round_red)));
        options.add(new MarkerOptions().position(end).icon(BitmapDescriptorFactory.fromResource(R.drawable.round_gray)));
        return options;
    }

    /**
     * Returning false leaves marker clicks unhandled by this overlay.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
