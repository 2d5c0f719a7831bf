package com.baidu.mapapi.map;

/**
 * Stands in for the Baidu map SDK's Polyline (com.baidu.mapapi.map): a line added from
 * {@link PolylineOptions}.
 */
public final class Polyline extends Overlay {

    Polyline() {
    }
}
