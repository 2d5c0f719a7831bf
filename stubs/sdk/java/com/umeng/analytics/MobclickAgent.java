package com.umeng.analytics;

import android.content.Context;

/**
 * Stands in for the Umeng analytics SDK's MobclickAgent (com.umeng.analytics): page and session
 * reports go nowhere.
 */
public class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
