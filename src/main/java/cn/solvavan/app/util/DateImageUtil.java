package cn.solvavan.app.util;

import android.widget.ImageView;

import cn.bagechuxing.app.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers of the screens: formats the server's times, shows images with Universal Image Loader
 * (initialised by the application) and checks ID card numbers and passwords.
 */
public class DateImageUtil {

    /** Images kept in the memory and disk caches. */
    public static final DisplayImageOptions CACHE_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /** As CACHE_OPTIONS, showing nothing while loading and where there is no image. */
    public static final DisplayImageOptions PLACEHOLDER_OPTIONS = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.bg_transparent)
            .showImageForEmptyUri(R.drawable.bg_transparent)
            .showImageOnFail(R.drawable.bg_transparent)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /** Weights of the first 17 digits of an ID card number, and the check characters by sum % 11. */
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CARD_CHECKS = "10X98765432";

    public static void displayImage(String url, ImageView imageView, DisplayImageOptions options,
                                     ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(url, imageView, options, listener);
    }

    public static void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String formatDateTime(String time) {
        return formatDateWithPattern(time, "yyyy-MM-dd HH:mm");
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String formatDateTimeWithSeconds(String time) {
        return formatDateWithPattern(time, "yyyy-MM-dd HH:mm:ss");
    }

    /** "MM-dd HH:mm". */
    public static String formatMonthDayTime(String time) {
        return formatDateWithPattern(time, "MM-dd HH:mm");
    }

    /**
     * A time of the server (milliseconds since 1970, or "yyyy-MM-dd HH:mm:ss") in pattern; any
     * other text is returned as it is, null as "".
     */
    public static String formatDateWithPattern(String time, String pattern) {
        if (time == null) {
            return "";
        }
        Date date;
        try {
            date = new Date(Long.parseLong(time.trim()));
        } catch (NumberFormatException e) {
            try {
                date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            } catch (ParseException e2) {
                return time;
            }
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * An 18-character resident ID card number: 17 digits and the check character (digit or X)
     * that they give.
     */
    public static boolean isIdCard(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == ID_CARD_CHECKS.charAt(sum % 11);
    }

    /**
     * 6 to 16 letters or digits (string passwprd_notice).
     */
    public static boolean isValidPassword(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,16}");
    }
}
