/*
 * Writes each message to logcat at debug level and appends it as one line, with a timestamp and
 * the tag, to a file in the application's files directory. The method is synchronized, so
 * concurrent callers in the process write one line at a time. Until an application instance
 * exists, only logcat gets the message.
 */
package com.zalleria.library.util;

import android.util.Log;

import commonlibrary.application.BaseApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's logger: logcat, and the file wsm.log in the app's files, which the log screen shows
 * and uploads.
 */
public class LogUtil {

    public static final String LOG_FILE = "wsm.log";

    public static synchronized void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
        BaseApplication app = BaseApplication.getInstance();
        if (app == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        try (FileWriter out = new FileWriter(new File(app.getFilesDir(), LOG_FILE), true)) {
            out.write(time + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.e("LogUtil", "log file not written", e);
        }
    }
}
