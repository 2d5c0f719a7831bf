package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stands in for the Baidu map SDK's Projection (com.baidu.mapapi.map): turns a pixel of the map
 * view into the point shown there, for the map's current centre and zoom.
 */
public final class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public LatLng fromScreenLocation(Point point) {
        MapStatus status = map.getMapStatus();
        double metresPerPixel = BaiduMap.metresPerPixel(status.target.latitude, status.zoom);
        double dx = (point.x - map.mapView.getWidth() / 2.0) * metresPerPixel;
        double dy = (point.y - map.mapView.getHeight() / 2.0) * metresPerPixel;
        double latitude = status.target.latitude - dy / BaiduMap.METRES_PER_DEGREE;
        double longitude = status.target.longitude
                + dx / (BaiduMap.METRES_PER_DEGREE * Math.cos(Math.toRadians(status.target.latitude)));
        return new LatLng(latitude, longitude);
    }
}
