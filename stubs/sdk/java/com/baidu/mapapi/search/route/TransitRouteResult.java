package com.baidu.mapapi.search.route;

/**
 * Stands in for the Baidu map SDK's TransitRouteResult (com.baidu.mapapi.search.route); the code
 * plans no transit routes.
 */
public class TransitRouteResult {
}
