package com.baidu.mapapi.map;

/**
 * Stands in for the Baidu map SDK's Overlay (com.baidu.mapapi.map): a shape on a
 * {@link BaiduMap}, kept in the map's overlay list until removed.
 */
public class Overlay {
    /** The map that holds this overlay, or null once removed. */
    BaiduMap map;

    Overlay() {
    }

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }
}
