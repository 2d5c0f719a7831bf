package com.baidu.mapapi.map;

/**
 * Stands in for the Baidu map SDK's OverlayOptions (com.baidu.mapapi.map): the description of an
 * overlay, turned into an {@link Overlay} by {@link BaiduMap#addOverlay(OverlayOptions)}.
 */
public abstract class OverlayOptions {

    /** The overlay that this description draws. */
    Overlay newOverlay() {
        return new Overlay();
    }
}
