package com.baidu.mapapi.navi;

/**
 * Stands in for the Baidu map SDK's BaiduMapAppNotSupportNaviException (com.baidu.mapapi.navi):
 * no map app that can navigate is installed.
 */
public class BaiduMapAppNotSupportNaviException extends RuntimeException {

    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
