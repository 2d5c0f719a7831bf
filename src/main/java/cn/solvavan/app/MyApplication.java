package cn.solvavan.app;

import android.content.pm.ApplicationInfo;

import com.baidu.mapapi.model.LatLng;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import cn.solvavan.app.user.ReturnAreaStore;
import cn.solvavan.app.user.UserPrefs;
import commonlibrary.application.BaseApplication;

/**
 * The app: sets up what the screens rely on (the user's stores, the request queue, the image
 * loader) and holds what they share: the position, the city and the debug and payment flags.
 */
public class MyApplication extends BaseApplication {

    /** The user's position, set by the location listeners of the map screens. */
    public static LatLng currentLocation;
    /** The city of the position or of the map's centre. */
    public static String currentCity;
    /** A debuggable build: the home title's long press opens the log screen. */
    public static boolean debug;
    /** A WeChat payment has been handed to WeChat. */
    public static boolean wxPayStarted;

    public static MyApplication getInstance() {
        return (MyApplication) BaseApplication.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        debugMode = debug;
        UserPrefs.init(this);
        ReturnAreaStore.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
