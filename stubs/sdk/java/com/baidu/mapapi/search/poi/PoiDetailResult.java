package com.baidu.mapapi.search.poi;

/**
 * Stands in for the Baidu map SDK's PoiDetailResult (com.baidu.mapapi.search.poi); the code never
 * asks for details.
 */
public class PoiDetailResult {
}
