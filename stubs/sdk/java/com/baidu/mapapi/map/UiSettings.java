package com.baidu.mapapi.map;

/**
 * Stands in for the Baidu map SDK's UiSettings (com.baidu.mapapi.map): which gestures the map
 * takes.
 */
public final class UiSettings {
    boolean rotateGesturesEnabled = true;
    boolean overlookingGesturesEnabled = true;

    UiSettings() {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingGesturesEnabled = enabled;
    }
}
