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
     * The context must be an Activity, because the metrics come from its window manager. They are
     * read on every call, so a rotation or another window gives its own size.
     */
    private static DisplayMetrics getMetrics(Context context) {

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        return metrics;
    }

    /**
     * 获取当前屏幕宽度的像素点
     *
     * @param context 当前activity上下文
     * @return 宽度像素点
     */
    public static int getScreenWidth(Context context) {
        return getMetrics(context).widthPixels;
    }

    /**
     * 获取当前屏幕长度的像素点
     *
     * @param context 当前activity上下文
     * @return 长度像素点
     */
    public static int getScreenHeight(Context context) {
        return getMetrics(context).heightPixels;
    }
}
