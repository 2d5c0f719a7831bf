/*
 * Shows the tail of wsm.log from the app's files directory and lets the user clear, reload or
 * upload it. loadLog fills scrollView and logText, and onCreate wires the three buttons only when
 * it succeeds, so sendLog finds logText set. An upload writes the displayed text plus
 * buildDeviceInfo output to upload.log through writeUploadLog, then posts that file with
 * LogUploadTask to ErrorReport.ashx. A progress dialog shows from onStart until onResult or
 * onError. The static helpers work on files and package data, not on the activity's view fields.
 */
package cn.solvavan.app.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.bagechuxing.app.R;
import cn.solvavan.app.MyApplication;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.util.ToastUtil;

import com.zalleria.library.util.LogUploadTask;
import com.tencent.connect.UserInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashMap;

import commonlibrary.request.ApiRequest;

public class LogActivity extends BaseActivity {

    ScrollView scrollView;
    TextView logText;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);
        // When loadLog fails it has already called finish, so no listeners are attached.
        if (loadLog()) {
            findViewById(R.id.log_clear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a successful delete shows the toast and closes the screen; if the file
                    // is absent or the delete fails, the screen stays open without a message.
                    if (clearLog()) {
                        ToastUtil.show(LogActivity.this, "清空");
                        LogActivity.this.finish();
                    }
                }
            });
            findViewById(R.id.log_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This rereads the file and scrolls to the bottom again; the return value is
                    // ignored here.
                    loadLog();
                }
            });
            findViewById(R.id.log_send).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendLog();
                }
            });
        }
    }

    public void scrollToBottom(final View scrollView, final View view) {
        Handler mHandler = new Handler();
        // The 500 ms delay gives the TextView time to be measured after setText. Example: text
        // 1200 px tall in an 800 px ScrollView scrolls to 400, while text 500 px tall gives -300,
        // which is clamped to 0.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                if (scrollView == null || view == null) {
                    return;
                }

                int offset = view.getMeasuredHeight() - scrollView.getHeight();
                if (offset < 0) {
                    offset = 0;
                }
                scrollView.scrollTo(0, offset);
            }
        }, 500);
    }

    /**
     * 问题反馈 上传日志
     */
    public void sendLog() {
        String text = logText.getText().toString();
        // The upload body is the text as currently displayed, not a fresh read of the file,
        // followed by the device info block.
        String uploadFileName = LogActivity.writeUploadLog(this, text + buildDeviceInfo(this));
        if (!TextUtils.isEmpty(uploadFileName)) {
            // openFileOutput writes into getFilesDir(), so this File points at the log just
            // written.
            final File file = new File(this.getFilesDir(), uploadFileName);
            try {
                HashMap<String, String> map = new HashMap<>();
                // These are fixed form fields sent with every upload.
                map.put("idc", "ev_00000000");
                map.put("Type", "000");
                new LogUploadTask(ApiRequest.baseUrl + "ErrorReport.ashx",
                        file.getAbsolutePath(), map, new LogUploadTask.UploadCallback() {
                    @Override
                    public void onStart() {
                        // The dialog is created once and reused for later uploads from this
                        // screen.
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(LogActivity.this);
                        }
                        progressDialog.setMessage("正在上传日志...");
                        progressDialog.show();
                    }

                    @Override
                    public void onProgress(int percent) {

                    }

                    @Override
                    public void onResult(String output) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Only a reply of exactly "1" counts as success; anything else, null
                        // included, shows the failure toast.
                        if ("1".equals(output)) {
                            ToastUtil.show(LogActivity.this, "日志上传成功");
                        } else {
                            ToastUtil.show(LogActivity.this, "日志上传失败");
                        }
                    }

                    @Override
                    public void onError() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        ToastUtil.show(LogActivity.this, "日志上传失败");
                    }
                }).execute((Void) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean clearLog() {
        boolean delete = false;
        try {
            File file = new File(MyApplication.getInstance().getFilesDir(),
                    "wsm.log");
            // Returns false when the file is absent or cannot be deleted, and also when any
            // Throwable is caught.
            delete = file.delete();
        } catch (Throwable ignore) {

        }
        return delete;
    }

    public boolean loadLog() {
        boolean loadSuccess = false;
        String text = LogActivity.readLog();
        // A null result means the file is absent or could not be read, and the activity then
        // closes itself.
        if (text == null) {
            ToastUtil.show(this, "日志文件没有发现");
            LogActivity.this.finish();
        } else {
            scrollView = (ScrollView) findViewById(R.id.scrollView);

            logText = (TextView) findViewById(R.id.logtext);
            logText.setText(text);
            scrollToBottom(scrollView, logText);
            loadSuccess = true;
        }
        return loadSuccess;
    }

    public static String readLog() {
        String text = null;
        try {
            // This is the same file name clearLog deletes; any error while reading leaves the
            // result null.
            File file = new File(MyApplication.getInstance().getFilesDir(), "wsm.log");
            if (file.exists()) {
                long fileLength = file.length();
                FileInputStream in = new FileInputStream(file);
                // Keeps at most the final 100000 bytes. Example: a 250000-byte file skips 150000
                // and reads the rest. Multi-byte text gives fewer chars than bytes, so the unused
                // part of the array stays as zero chars.
                in.skip(Math.max(0, fileLength - 100000)); // skip file prefix
                InputStreamReader fr = new InputStreamReader(in);
                char[] charArray = new char[(int) Math.min(fileLength, 100000)]; // last 100K
                fr.read(charArray);
                fr.close();
                // trim removes every char up to U+0020, which covers the zero chars left at the
                // end of the array and any leading or trailing whitespace in the log.
                text = new String(charArray).trim();
            }
        } catch (Throwable ignore) {
        }
        return text;
    }

    /**
     * content holds the whole body, log text plus device info.
     * The "{UploadLog}" header line comes first.
     */
    public static String writeUploadLog(Context context, String content) {
        FileOutputStream os = null;
        OutputStreamWriter osw = null;
        String fileName = "upload.log";
        try {
            // MODE_PRIVATE replaces any earlier upload.log, so each upload carries only the
            // current content. On any exception the method returns null and sendLog skips the
            // upload.
            os = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            osw = new OutputStreamWriter(os);
            osw.write("{UploadLog}");
            osw.write("\n");
            content = content.trim();
            osw.write(content);
            osw.flush();
            osw.close();
            os.flush();
            os.close();
        } catch (Exception e) {
            fileName = null;
        }
        return fileName;
    }

    public static String buildDeviceInfo(Context context) {
        String info = "";
        try {
            PackageInfo packageInfo = MyApplication.getInstance().getPackageManager().getPackageInfo(MyApplication.getInstance().getPackageName(), 0);
            StringBuilder sb = new StringBuilder();
            Class<UserInfo> userInfoClass = UserInfo.class;
            Field[] fields = userInfoClass.getFields();


            sb.append("\r\n");
            // 添加机型、版本、时间
            sb.append(String.format("\r\n[%s/%s/A%s]", android.os.Build.MODEL,
                    android.os.Build.VERSION.SDK, packageInfo.versionName));
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH counts from 0, hence the + 1. The fields are not zero-padded, so
            // 9:05:07 appears as 9:5:7.
            int monthOfYear = (calendar.get(Calendar.MONTH) + 1);
            int year = calendar.get(Calendar.YEAR);
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int min = calendar.get(Calendar.MINUTE);
            int sec = calendar.get(Calendar.SECOND);

            sb.append("\r\nPhone Datetime:").append(
                    String.format("%d/%d/%d %d:%d:%d", year, monthOfYear,
                            dayOfMonth, hour, min, sec));

            // Returns "" when the package lookup fails, so the upload then carries the log text
            // alone.
            info = sb.toString();
        } catch (PackageManager.NameNotFoundException e) {
        }

        return info;
    }
}
