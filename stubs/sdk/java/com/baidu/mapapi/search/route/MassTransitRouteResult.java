package com.baidu.mapapi.search.route;

/**
 * Stands in for the Baidu map SDK's MassTransitRouteResult (com.baidu.mapapi.search.route); the code
 * plans no mass transit routes.
 */
public class MassTransitRouteResult {
}
