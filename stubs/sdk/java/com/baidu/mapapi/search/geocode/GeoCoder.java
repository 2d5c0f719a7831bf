package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationSetting;
import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

/**
 * Stands in for the Baidu map SDK's GeoCoder (com.baidu.mapapi.search.geocode). There is no
 * address service here: a point names the city of the device position setting
 * ({@link LocationSetting}), and its address is that setting's address when the point lies within
 * {@value #NEAR_METRES} m of the setting's position, else the city followed by the coordinates.
 * The answer comes asynchronously on the main thread; none comes after {@link #destroy()}.
 */
public class GeoCoder {
    private static final double NEAR_METRES = 50;
    private static final double METRES_PER_DEGREE = 111320;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option.location == null) {
            return false;
        }
        LatLng point = option.location;
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.city = LocationSetting.city();
        double dLatitude = (point.latitude - LocationSetting.latitude()) * METRES_PER_DEGREE;
        double dLongitude = (point.longitude - LocationSetting.longitude()) * METRES_PER_DEGREE
                * Math.cos(Math.toRadians(point.latitude));
        String address = Math.hypot(dLatitude, dLongitude) <= NEAR_METRES
                ? LocationSetting.address()
                : detail.city + String.format(Locale.US, "(%.5f, %.5f)", point.latitude, point.longitude);
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(address, detail);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
