package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stands in for the Baidu map SDK's PoiInfo (com.baidu.mapapi.search.core): a place found by a
 * POI search.
 */
public class PoiInfo {
    public String name;
    public String address;
    public String city;
    public LatLng location;
}
