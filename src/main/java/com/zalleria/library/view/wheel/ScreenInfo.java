package com.zalleria.library.view.wheel;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The size of the screen that an activity shows on.
 */
public class ScreenInfo {

    private final DisplayMetrics metrics = new DisplayMetrics();

    public ScreenInfo(Activity activity) {
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    /** The screen's height in px. */
    public int getHeight() {
        return metrics.heightPixels;
    }
}
