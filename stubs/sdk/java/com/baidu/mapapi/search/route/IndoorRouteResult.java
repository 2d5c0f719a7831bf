package com.baidu.mapapi.search.route;

/**
 * Stands in for the Baidu map SDK's IndoorRouteResult (com.baidu.mapapi.search.route); the code
 * plans no indoor routes.
 */
public class IndoorRouteResult {
}
