/*
 * Runs download() on a new thread, which streams the package at ApiRequest.baseUrl plus the
 * version's url into a file named by its version code. It then posts back to the UI thread, where
 * install() starts an ACTION_VIEW intent for that file. The listener, if set before start(), gets
 * one result: true only when the file was written and the installer activity started.
 */
package cn.solvavan.app.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import cn.solvavan.app.bean.GetVersionBean;

import commonlibrary.request.ApiRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version's package from the backend on a background thread, then hands it to
 * the system installer. The listener hears on the main thread whether that worked.
 */
public class UpdateDownloader {

    private final Activity activity;
    private final GetVersionBean.DataBean version;
    private UpdateListener updateListener;

    public interface UpdateListener {
        void onUpdateResult(boolean isSuccess);
    }

    public UpdateDownloader(Activity activity, GetVersionBean.DataBean version) {
        this.activity = activity;
        this.version = version;
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The blocking network read stays off the main thread; null here means the
                // download failed.
                final File file = download();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // install is skipped when the download failed, so success is false in that
                        // case.
                        boolean success = file != null && install(file);
                        if (updateListener != null) {
                            updateListener.onUpdateResult(success);
                        }
                    }
                });
            }
        }).start();
    }

    /** The downloaded package, or null when the download failed. */
    private File download() {
        // getExternalFilesDir gives null when external storage is unavailable; the internal cache
        // is the fallback.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        // One name per version code; for example, code 12 gives update_12.apk, and a second
        // download of the same version overwrites it.
        File file = new File(dir, "update_" + version.getVersionCode() + ".apk");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(ApiRequest.baseUrl + version.getUrl()).openConnection();
            // Any status other than 200 counts as failure, and nothing is written to the file.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            // Both streams close even when a read or write throws; the exception then reaches the
            // outer catch, and the partly written file stays on disk.
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                out.close();
                in.close();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, including the early return for a non-200 status.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private boolean install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7 a file is handed to another app only through a content uri (the
        // manifest's file provider), which the installer may read.
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content uri; NEW_TASK starts the installer in
        // its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
