package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stands in for the Baidu map SDK's BaiduMapNavigation (com.baidu.mapapi.navi). Navigation is
 * handed to the Baidu map app: its walk navigation page is started by intent where the app is
 * installed; where it is not, this throws, as the SDK does.
 */
public class BaiduMapNavigation {
    private static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";

    private BaiduMapNavigation() {
    }

    public static boolean openBaiduMapWalkNavi(NaviParaOption option, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/walknavi?origin="
                + option.startPoint.latitude + "," + option.startPoint.longitude + "&destination="
                + option.endPoint.latitude + "," + option.endPoint.longitude));
        intent.setPackage(BAIDU_MAP_PACKAGE);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new BaiduMapAppNotSupportNaviException("no Baidu map app installed");
        }
        context.startActivity(intent);
        return true;
    }
}
