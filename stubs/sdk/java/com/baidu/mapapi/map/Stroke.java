package com.baidu.mapapi.map;

/**
 * Stands in for the Baidu map SDK's Stroke (com.baidu.mapapi.map): the outline of a circle or
 * polygon.
 */
public final class Stroke {
    public final int strokeWidth;
    public final int color;

    public Stroke(int strokeWidth, int color) {
        this.strokeWidth = strokeWidth;
        this.color = color;
    }
}
