package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteNode;

/**
 * Stands in for the Baidu map SDK's WalkingRouteLine (com.baidu.mapapi.search.route): a planned
 * walk, with its length and time and its two ends.
 */
public class WalkingRouteLine {
    private final RouteNode starting;
    private final RouteNode terminal;
    private final int distance;
    private final int duration;

    WalkingRouteLine(RouteNode starting, RouteNode terminal, int distance, int duration) {
        this.starting = starting;
        this.terminal = terminal;
        this.distance = distance;
        this.duration = duration;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    /** In metres. */
    public int getDistance() {
        return distance;
    }

    /** In seconds. */
    public int getDuration() {
        return duration;
    }
}
