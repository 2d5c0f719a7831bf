package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.Collections;

/**
 * Stands in for the Baidu map SDK's RoutePlanSearch (com.baidu.mapapi.search.route). There is no
 * route service here: a walk is the straight line between its two ends, its length the great-circle
 * distance (haversine) in metres and its time that length at {@value #WALKING_SPEED} m/s. The answer
 * comes asynchronously on the main thread; none comes after {@link #destroy()}.
 */
public class RoutePlanSearch {
    private static final double WALKING_SPEED = 1.2;
    private static final double EARTH_RADIUS = 6371000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        if (destroyed || option.from == null || option.to == null) {
            return false;
        }
        LatLng from = option.from.location;
        LatLng to = option.to.location;
        double distance = haversine(from, to);
        WalkingRouteLine line = new WalkingRouteLine(new RouteNode(from), new RouteNode(to),
                (int) Math.round(distance), (int) Math.round(distance / WALKING_SPEED));
        final WalkingRouteResult result = new WalkingRouteResult(Collections.singletonList(line));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetWalkingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    private static double haversine(LatLng from, LatLng to) {
        double dLatitude = Math.toRadians(to.latitude - from.latitude);
        double dLongitude = Math.toRadians(to.longitude - from.longitude);
        double a = Math.sin(dLatitude / 2) * Math.sin(dLatitude / 2)
                + Math.cos(Math.toRadians(from.latitude)) * Math.cos(Math.toRadians(to.latitude))
                * Math.sin(dLongitude / 2) * Math.sin(dLongitude / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a));
    }
}
