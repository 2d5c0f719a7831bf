package com.baidu.mapapi.search.route;

/**
 * Stands in for the Baidu map SDK's BikingRouteResult (com.baidu.mapapi.search.route); the code
 * plans no cycling routes.
 */
public class BikingRouteResult {
}
