package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

/**
 * Stands in for the Baidu map SDK's MapStatusUpdateFactory (com.baidu.mapapi.map).
 */
public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    /**
     * Only these two factories exist here; the SDK also offers newLatLng and zoomTo.
     */
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status, null);
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        return new MapStatusUpdate(null, bounds);
    }
}
