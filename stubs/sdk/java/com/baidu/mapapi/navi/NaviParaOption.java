package com.baidu.mapapi.navi;

import com.baidu.mapapi.model.LatLng;

/**
 * Stands in for the Baidu map SDK's NaviParaOption (com.baidu.mapapi.navi): the two ends of a
 * navigation.
 */
public class NaviParaOption {
    LatLng startPoint;
    LatLng endPoint;

    public NaviParaOption startPoint(LatLng startPoint) {
        this.startPoint = startPoint;
        return this;
    }

    public NaviParaOption endPoint(LatLng endPoint) {
        this.endPoint = endPoint;
        return this;
    }
}
