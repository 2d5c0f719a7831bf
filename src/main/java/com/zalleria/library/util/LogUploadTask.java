/*
 * Sends one file and a map of text fields to a URL as a multipart/form-data POST off the main
 * thread, and reports progress through an UploadCallback. AsyncTask runs onPreExecute,
 * onProgressUpdate and onPostExecute on the main thread, so the caller receives onStart, then
 * onProgress, then either onResult or onError there. doInBackground writes each field part, then
 * the file part while it publishes percentages, then the closing boundary, and it reads the answer
 * only on HTTP 200. An IOException, such as a missing file or a dropped connection, is logged
 * through LogUtil and ends as onError.
 */
package com.zalleria.library.util;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Uploads a log file with its form fields as one multipart POST, and reports the start, the
 * progress in percent and the server's answer ("1" on success).
 */
public class LogUploadTask extends AsyncTask<Void, Integer, String> {

    /**
     * The body separates its parts with "--" plus this string and ends with it followed by "--".
     * The Content-Type header must name the same string.
     */
    private static final String BOUNDARY = "----LogUploadBoundary";

    private final String url;
    private final String filePath;
    private final Map<String, String> params;
    private final UploadCallback callback;

    public LogUploadTask(String url, String filePath, Map<String, String> params, UploadCallback callback) {
        this.url = url;
        this.filePath = filePath;
        this.params = params;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    /**
     * The server's answer, trimmed; null when the upload failed.
     */
    @Override
    protected String doInBackground(Void... voids) {
        File file = new File(filePath);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            for (Map.Entry<String, String> param : params.entrySet()) {
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
                        + "\"\r\n\r\n" + param.getValue() + "\r\n").getBytes("UTF-8"));
            }
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: text/plain\r\n\r\n").getBytes("UTF-8"));
            // Clamped to at least 1, so an empty file divides by 1 and not 0. For example, a
            // 10000-byte file reports 40 after the first 4096-byte read and 81 after the second.
            long total = Math.max(1, file.length());
            long sent = 0;
            byte[] buffer = new byte[4096];
            try (InputStream in = new FileInputStream(file)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    sent += n;
                    // Called once per buffer read, so the percent can jump several steps at once,
                    // and it reaches 100 only after the last read.
                    publishProgress((int) (sent * 100 / total));
                }
            }
            out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            out.flush();
            // Any status other than 200, including other 2xx codes, counts as a failure, and the
            // body is not read.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            // Surrounding whitespace and line breaks are cut so that a bare answer compares equal.
            return body.toString("UTF-8").trim();
        } catch (IOException e) {
            LogUtil.log("LogUploadTask", e.toString());
            return null;
        } finally {
            // Runs on success, on failure and on the early return alike.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        callback.onProgress(values[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        // A null result stands for any failure in doInBackground, including a non-200 status.
        if (result == null) {
            callback.onError();
        } else {
            callback.onResult(result);
        }
    }

    public interface UploadCallback {
        void onStart();

        void onProgress(int percent);

        void onResult(String result);

        void onError();
    }
}
