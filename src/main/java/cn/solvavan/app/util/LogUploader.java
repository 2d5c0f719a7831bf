/*
 * Gathers the tail of wsm.log from the app's files dir and adds a device and time block. It writes
 * the result to the private file upload.log under a header line, then posts that file to
 * ErrorReport.ashx under ApiRequest.baseUrl with LogUploadTask. Read errors give an empty log. A
 * write error gives a null file name, and then nothing is uploaded. Outcomes are shown through
 * ToastUtil.
 */
package cn.solvavan.app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import cn.solvavan.app.MyApplication;

import com.zalleria.library.util.LogUploadTask;
import com.tencent.connect.UserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStreamWriter;
import java.util.Calendar;
import java.util.HashMap;

import commonlibrary.request.ApiRequest;

public class LogUploader {

    public static String readWsmLog() {
        String wsm = "";
        try {

            File f = new File(MyApplication.getInstance().getFilesDir(), "wsm.log");
            if (!f.exists()) {
                wsm = "";
            } else {
                long flen = f.length();
                // The cap in characters: at most 100000 characters of the log are sent.
                int readlen = 100000;
                FileReader fr = new FileReader(f);
                // only the tail of the log is read
                fr.skip(Math.max(0, flen - readlen));
                // Example: a 250000-byte file skips 150000 and allocates 100000 chars. The skip
                // counts characters, not bytes, so multibyte text can leave slots unfilled; trim()
                // removes those '\0' chars along with whitespace.
                char[] data = new char[(int) Math.min(flen, readlen)];
                fr.read(data);
                fr.close();
                wsm = new String(data).trim();
            }
        } catch (Throwable e) {

        }

        // Any failure, and a missing file, yield "".
        return wsm;
    }

    public static String writeUploadLog(Context context, String content) {

        String uploadFileName = null;
        // MODE_PRIVATE overwrites the previous upload.log on each call.
        String filename = "upload.log";
        // Both are closed on every path, also when a write fails.
        try (FileOutputStream stream = context.openFileOutput(filename, Context.MODE_PRIVATE);
             OutputStreamWriter writer = new OutputStreamWriter(stream)) {
            writer.write("{UploadLog}");
            writer.write("\n");
            writer.write(content.trim());
            writer.flush();
            writer.close();

            stream.flush();
            stream.close();
            // Set only after every write succeeded, so null tells uploadLog to skip the upload.
            uploadFileName = filename;
        } catch (Exception e) {

        }
        return uploadFileName;
    }

    public static  void uploadLog(){
        String wsm = readWsmLog();
        String deviceInfo = buildDeviceInfo();
        // The device block follows the log text, so it sits at the end of the uploaded file.
        String log = wsm + deviceInfo;
        String uploadFileName = writeUploadLog(MyApplication.getInstance(), log);
        if (!TextUtils.isEmpty(uploadFileName)) {
            File fl = new File(MyApplication.getInstance().getFilesDir(), uploadFileName);
            try {

                HashMap<String, String> p = new HashMap<>();
                // Fixed form fields sent with the file.
                p.put("idc", "bg_00000000");
                p.put("Type", "000");
                LogUploadTask task = new LogUploadTask(ApiRequest.baseUrl + "ErrorReport.ashx", fl.getAbsolutePath(), p,
                        new LogUploadTask.UploadCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onProgress(int count) {


                            }

                            @Override
                            public void onResult(String r) {
                                // The server's reply "1" counts as success; any other reply counts
                                // as failure.
                                if ("1".equals(r)) {
                                    ToastUtil.show(MyApplication.getInstance(), "日志上传成功");
                                } else {
                                    ToastUtil.show(MyApplication.getInstance(), "日志上传失败");
                                }
                            }

                            @Override
                            public void onError() {
                                ToastUtil.show(MyApplication.getInstance(), "日志上传失败");
                            }
                        });

                task.execute((Void) null);

            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    public static String buildDeviceInfo() {

        String info = "";
        try {
            PackageManager manager = MyApplication.getInstance().getPackageManager();
            PackageInfo pinfo = manager.getPackageInfo(MyApplication.getInstance().getPackageName(), 0);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("\r\n");
            UserInfo.class.getFields();

            // Produces a line like "[MODEL/SDK/Aversion]", built from Build.MODEL, the SDK string
            // and the app's versionName.
            stringBuilder.append(String.format("\r\n[%s/%s/A%s]",
                    android.os.Build.MODEL, android.os.Build.VERSION.SDK,
                    pinfo.versionName));


            Calendar time = Calendar.getInstance();
            int year = time.get(Calendar.YEAR);
            // Calendar.MONTH starts at 0, hence the +1.
            int mon = time.get(Calendar.MONTH) + 1;
            int day = time.get(Calendar.DATE);
            int hour = time.get(Calendar.HOUR_OF_DAY);
            int min = time.get(Calendar.MINUTE);
            int sec = time.get(Calendar.SECOND);

            // Fields are not zero-padded, so minute 5 prints as "5", not "05".
            info = stringBuilder.append("\r\nPhone Datetime:").append(String.format("%d/%d/%d %d:%d:%d",
                    year,
                    mon, day,
                    hour,
                    min,
                    sec)).toString();

        } catch (PackageManager.NameNotFoundException e) {

        }
        // If the package lookup fails, "" is returned and the log is uploaded without the device
        // block.
        return info;

    }
}
