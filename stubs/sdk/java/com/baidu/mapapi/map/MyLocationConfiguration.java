package com.baidu.mapapi.map;

/**
 * Stands in for the Baidu map SDK's MyLocationConfiguration (com.baidu.mapapi.map): how the
 * location layer shows the device position. FOLLOWING keeps the map centred on it.
 */
public final class MyLocationConfiguration {
    public final LocationMode locationMode;
    public final boolean enableDirection;
    /** Null for the default marker. */
    public final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection,
                                   BitmapDescriptor customMarker) {
        this.locationMode = locationMode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }

    public enum LocationMode {
        NORMAL, FOLLOWING
    }
}
