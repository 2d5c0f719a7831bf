package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Stands in for the Baidu map SDK's PolylineOptions (com.baidu.mapapi.map): a line through its
 * points, as a route is drawn.
 */
public final class PolylineOptions extends OverlayOptions {
    List<LatLng> points;
    int color;
    int width;

    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Polyline();
    }
}
