package com.baidu.mapapi.map;

/**
 * Stands in for the Baidu map SDK's LogoPosition (com.baidu.mapapi.map); the constant keeps the
 * SDK's spelling.
 */
public enum LogoPosition {
    logoPostionRightBottom
}
