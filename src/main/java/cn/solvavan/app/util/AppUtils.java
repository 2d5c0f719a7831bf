/*
 * Static helpers for checking the network, making the app folder, validating phone numbers and
 * postal codes, ignoring repeated clicks, starting image pick or capture screens, and formatting
 * prices and durations. The image methods start activities for a result with the request codes
 * NATIVE_IMG and CAPTURE_IMG. The caller's onActivityResult tells the two flows apart by those
 * codes. The click guard keeps its last click in static fields, so every caller in the process
 * shares one history.
 */
package cn.solvavan.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import commonlibrary.util.StoragePaths;

import java.io.File;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 系统相关工具类
 */
public class AppUtils {

    //图片获取方式
    public static final int NATIVE_IMG = 1;
    /**
     * Request codes given to startActivityForResult, so the caller can tell a gallery pick from a
     * camera capture when the result arrives.
     */
    public static final int CAPTURE_IMG = 2;

    /**
     * 检测网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when there is no active network, which makes the method return false.
        if (connectivity.getActiveNetworkInfo() != null) {
            return connectivity.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }

    /**
     * 创建程序目录
     */
    public static File getAppDir(String folderName) {
        File mFolder;
        String sdCardStatus = Environment.getExternalStorageState();
        if (sdCardStatus.equals(android.os.Environment.MEDIA_MOUNTED)) {
            // folderName is appended straight after "/YiWei" with no separator, so "/cache" gives
            // ".../YiWei/cache" but "cache" gives ".../YiWeicache".
            mFolder = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/YiWei" + folderName);
        } else {// sdcard is not mount，get the data dir on device
            mFolder = new File(Environment.getDataDirectory()
                    .getAbsolutePath() + "/YiWei" + folderName);
        }

        if (!mFolder.exists()) {
            // The result of mkdirs is ignored, so the returned File may still not exist if
            // creation fails.
            mFolder.mkdirs();
        }

        return mFolder;
    }

    //检查电话号码 11位
    public static boolean isPhoneNumber(String phoneNumber) {
        // matches() needs the whole string to fit: "13800000000" passes, while "+8613800000000" or
        // a 10-digit number fails.
        Pattern pattern = Pattern.compile("1[0-9]{10}");
        Matcher matcher = pattern.matcher(phoneNumber);
        return matcher.matches();
    }

    /**
     * 检查邮政编码：6位数字，首位是邮区号0-8（9未分配），如010000、100000
     */
    public static boolean isPostalCode(String postalCode) {
        // For example "100000" passes, but "900000" or "10000" fails.
        return postalCode.matches("[0-8][0-9]{5}");
    }

    /**
     * One remembered click for all views, so a click on another view resets the guard.
     */
    private static long lastClickTime;
    private static long lastClickId;

    @SuppressWarnings("RedundantIfStatement")
    public static boolean isRepeatClick(int viewId) {
        long time = System.currentTimeMillis();
        long timeInterval = time - lastClickTime;

        // Example: view 5 clicked at t=1000 and again at t=1500 gives 500 and true, with no
        // update. At t=2100 it gives 1100 from the first accepted click, so false. The 0 < check
        // lets a same-millisecond click or a clock moved back count as new.
        if (lastClickId == viewId && 0 < timeInterval && timeInterval < 1000) {
            return true;
        }

        lastClickId = viewId;
        lastClickTime = time;
        return false;
    }

    public static void pickImage(Activity activity) {
        // The chosen image's URI comes back to onActivityResult under NATIVE_IMG.
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, NATIVE_IMG);
    }

    public static void captureImage(Activity activity) {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the photo to the temp path from StoragePaths, and the caller reads
            // it from there after CAPTURE_IMG returns.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(StoragePaths.getTempPhotoPath())));
            intent.putExtra("return-data", true);
            intent.putExtra("orientation", 0);
            activity.startActivityForResult(intent, CAPTURE_IMG);
        } else {
            // No activity is started here, so no result arrives for CAPTURE_IMG.
            Toast.makeText(activity, "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 将数字格式化为两位小数，不足位数补0
     */
    public static String formatPriceFixed(double price) {
        // Uses the default locale, so the decimal separator can be a comma. With grouping off and
        // two fixed digits, 2.5 gives "2.50" and 1234.567 gives "1234.57".
        NumberFormat numFormat = NumberFormat.getNumberInstance();
        numFormat.setMaximumFractionDigits(2);
        numFormat.setMinimumFractionDigits(2);
        numFormat.setRoundingMode(RoundingMode.HALF_UP);
        numFormat.setGroupingUsed(false);

        return numFormat.format(price);
    }


    /**
     * 将数字类型格式化为两位小数
     */
    public static String formatPrice(double price) {
        // No minimum fraction digits, so trailing zeros are dropped: 2.5 gives "2.5", 3.0 gives
        // "3", 1.234 gives "1.23".
        NumberFormat numFormat = NumberFormat.getNumberInstance();
        numFormat.setMaximumFractionDigits(2);
        numFormat.setRoundingMode(RoundingMode.HALF_UP);
        numFormat.setGroupingUsed(false);

        return numFormat.format(price);
    }

    /**
     * 获取时长文本 X小时X分钟
     */
    public static String formatDuration(int minutes) {
        String duration = "";

        // Negative minutes are shown as zero.
        if (minutes <= 0) {
            duration = "0分钟";
        } else if (minutes > 0 && minutes < 60) {
            duration = minutes + "分钟";
        } else if (minutes == 60) {
            // Exactly 60 has no minutes part, yet 120 gives "2小时0分钟".
            duration = "1小时";
        } else {
            // Example: 125 gives hour 2 and min 125 - 120 = 5, so "2小时5分钟".
            int hour = minutes / 60;
            int min = minutes - hour * 60;
            duration = hour + "小时" + min + "分钟";
        }

        return duration;
    }
}
