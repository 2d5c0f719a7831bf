package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the Baidu location SDK's LocationClient (com.baidu.location). There is no
 * positioning here: while started, the client reports the position of {@link LocationSetting} to
 * its listeners on the main thread, at once and then every scan span of its option (once only for
 * a span below 1000 ms), while the device has a fix.
 */
public class LocationClient {
    /** Accuracy of a fix, in metres. */
    private static final float RADIUS = 30f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (LocationSetting.hasFix()) {
                String city = option.isNeedAddress ? LocationSetting.city() : null;
                String address = option.isNeedAddress ? LocationSetting.address() : null;
                BDLocation location = new BDLocation(LocationSetting.latitude(),
                        LocationSetting.longitude(), RADIUS, 0f, city, address);
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    /** A listener registered twice is called once. */
    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }
}
