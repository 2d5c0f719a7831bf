package com.baidu.mapapi.search.geocode;

/**
 * Stands in for the Baidu map SDK's GeoCodeResult (com.baidu.mapapi.search.geocode): the answer
 * to a forward geocoding, which the code never asks for.
 */
public class GeoCodeResult {
}
