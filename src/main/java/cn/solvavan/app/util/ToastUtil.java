/*
 * Shows a toast by reusing one shared Toast and replacing its text. A handler cancels it 3 seconds
 * after the latest show, so rapid calls update one toast instead of queueing many.
 */
package cn.solvavan.app.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * 自定义Toast
 */
public class ToastUtil {
    private static Toast toast;// Toast对象
    /**
     * Created when the class loads, on that thread's Looper, so that thread must have one, such as
     * the main thread.
     */
    private static Handler handler = new Handler();

    private static Runnable hideRunnable = new Runnable() {

        @Override
        public void run() {
            toast.cancel();
        }
    };

    public static void show(Context mContext, String text) {
        // Drops any pending hide so each call gets a full 3 seconds: shows at 0 s and 2 s hide at
        // 5 s.
        handler.removeCallbacks(hideRunnable);
        if (toast != null) {
            toast.setText(text);
        } else {
            // Uses the application context because the toast is kept in a static field across
            // activities.
            toast = Toast.makeText(mContext.getApplicationContext(), text, Toast.LENGTH_SHORT);
        }
        handler.postDelayed(hideRunnable, 3000);
        toast.show();
    }
}
