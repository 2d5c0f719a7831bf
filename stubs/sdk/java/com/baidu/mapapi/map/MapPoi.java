package com.baidu.mapapi.map;

/**
 * Stands in for the Baidu map SDK's MapPoi (com.baidu.mapapi.map): a labelled place tapped on the
 * map. The stand-in draws no labels, so none is ever tapped.
 */
public final class MapPoi {

    MapPoi() {
    }
}
