package com.baidu.mapapi.search.poi;

/**
 * Stands in for the Baidu map SDK's PoiIndoorResult (com.baidu.mapapi.search.poi); the code never
 * searches indoors.
 */
public class PoiIndoorResult {
}
