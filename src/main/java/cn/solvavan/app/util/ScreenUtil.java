package cn.solvavan.app.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕工具类
 *
 */
public class ScreenUtil {

    /**
     * Filled on the first call and then reused for every later call, whatever context is passed.
     */
    private static DisplayMetrics cachedMetrics;

    /**
     * The context must be an Activity, because the metrics come from its window manager.
     */
    private static DisplayMetrics getMetrics2(Context context) {

        if (cachedMetrics != null) {
            return cachedMetrics;
        }

        cachedMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(cachedMetrics);

        return cachedMetrics;
    }

    /**
     * 获取当前屏幕宽度的像素点
     *
     * @param context 当前activity上下文
     * @return 宽度像素点
     */
    public static int getScreenWidth(Context context) {
        return getMetrics2(context).widthPixels;
    }

    /**
     * 获取当前屏幕长度的像素点
     *
     * @param context 当前activity上下文
     * @return 长度像素点
     */
    public static int getScreenHeight(Context context) {
        return getMetrics2(context).heightPixels;
    }
}
