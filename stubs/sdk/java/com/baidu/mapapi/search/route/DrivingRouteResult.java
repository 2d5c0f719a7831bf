package com.baidu.mapapi.search.route;

/**
 * Stands in for the Baidu map SDK's DrivingRouteResult (com.baidu.mapapi.search.route); the code
 * plans no driving routes.
 */
public class DrivingRouteResult {
}
