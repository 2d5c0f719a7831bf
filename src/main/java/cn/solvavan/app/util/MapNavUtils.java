package cn.solvavan.app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.bagechuxing.app.R;
import cn.solvavan.app.bean.LatLonPoint;

/**
 * Navigation in the other map apps of the phone: converts the map SDK's points (BD-09) to WGS-84
 * and starts the apps by intent.
 */
public class MapNavUtils {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    /** Semi-major axis and eccentricity squared of the Krasovsky ellipsoid, on which GCJ-02 rests. */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;
    private static final String GAODE_PACKAGE = "com.autonavi.minimap";

    /**
     * The WGS-84 point of the BD-09 point (lat, lon): BD-09 to GCJ-02, then GCJ-02 to WGS-84
     * (outside China the two are the same).
     */
    public static LatLonPoint toWgsPoint(double lat, double lon) {
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double gcjLat = z * Math.sin(theta);
        double gcjLon = z * Math.cos(theta);
        if (gcjLon < 72.004 || gcjLon > 137.8347 || gcjLat < 0.8293 || gcjLat > 55.8271) {
            return new LatLonPoint(gcjLat, gcjLon);
        }
        double dLat = offsetLat(gcjLon - 105.0, gcjLat - 35.0);
        double dLon = offsetLon(gcjLon - 105.0, gcjLat - 35.0);
        double radLat = gcjLat / 180.0 * Math.PI;
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new LatLonPoint(gcjLat - dLat, gcjLon - dLon);
    }

    private static double offsetLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320.0 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double offsetLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * A walking route from (fromLat, fromLon) to (toLat, toLon), both WGS-84, in the Gaode map app.
     */
    public static void navigateBetween(Activity activity, double fromLat, double fromLon, double toLat, double toLon) {
        Uri uri = Uri.parse("androidamap://route?sourceApplication=" + Uri.encode(activity.getString(R.string.app_name))
                + "&slat=" + fromLat + "&slon=" + fromLon + "&dlat=" + toLat + "&dlon=" + toLon + "&dev=1&t=2");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(GAODE_PACKAGE);
        start(activity, intent);
    }

    /**
     * The point (lat, lon), WGS-84, in any map app that takes a geo: URI.
     */
    public static void navigateTo(Activity activity, String lat, String lon) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lon + "?q=" + lat + "," + lon)));
    }

    private static void start(Activity activity, Intent intent) {
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            ToastUtil.show(activity, activity.getString(R.string.not_install_this_app));
        }
    }
}
