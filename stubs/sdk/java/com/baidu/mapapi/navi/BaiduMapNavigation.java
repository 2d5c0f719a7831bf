package com.baidu.mapapi.navi;

import android.content.Context;

/**
 * Stands in for the Baidu map SDK's BaiduMapNavigation (com.baidu.mapapi.navi). Navigation is
 * handed to the Baidu map app, which is not installed here, so it always throws.
 */
public class BaiduMapNavigation {

    private BaiduMapNavigation() {
    }

    public static boolean openBaiduMapWalkNavi(NaviParaOption option, Context context) {
        throw new BaiduMapAppNotSupportNaviException("no Baidu map app installed");
    }
}
