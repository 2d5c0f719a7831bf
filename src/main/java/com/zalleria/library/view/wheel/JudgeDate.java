package com.zalleria.library.view.wheel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date rules of the orders: the times sent to the server, the dates of a business rental (next
 * Monday to Friday) and the advance-booking rules of the date picker.
 */
public class JudgeDate {

    private static final long HOUR = 60 * 60 * 1000L;
    private static final long DAY = 24 * HOUR;
    /** A business rental starts at the beginning of the working day. */
    private static final int BUSINESS_START_HOUR = 9;
    /**
     * Airport service before 09:00 must be ordered by 16:00 the day before, service from 18:00 on
     * by 16:00 the same day.
     */
    private static final int EARLY_END_HOUR = 9;
    private static final int LATE_START_HOUR = 18;
    private static final int ORDER_CLOSING_HOUR = 16;

    /**
     * The time date (in pattern) as milliseconds since 1970, the form the server takes; "" when
     * date isn't a date in pattern.
     */
    public static String getTransTime(String date, String pattern) {
        Date time = parse(date, pattern);
        return time == null ? "" : String.valueOf(time.getTime());
    }

    /**
     * The start of a weekly rental as the server takes it, as getTransTime.
     */
    public static String getWeekRentalDate(String date, String pattern) {
        return getTransTime(date, pattern);
    }

    /**
     * Next week's Monday at 09:00, "yyyy-MM-dd HH:mm"; week is the number of days of a week (7).
     */
    public static String getNextMondayBuiness(int week) {
        return format(nextMonday(week, Calendar.getInstance()), "yyyy-MM-dd HH:mm");
    }

    /** Next week's Monday, "yyyy-MM-dd". */
    public static String getNextMondayBuinessNoHour(int week) {
        return format(nextMonday(week, Calendar.getInstance()), "yyyy-MM-dd");
    }

    /** Next week's Friday, "yyyy-MM-dd". */
    public static String getNextFiveBuiness(int week) {
        Calendar friday = nextMonday(week, Calendar.getInstance());
        friday.add(Calendar.DAY_OF_MONTH, 4);
        return format(friday, "yyyy-MM-dd");
    }

    /** True when date is a date in pattern (text after it is left aside). */
    public static boolean isDate(String date, String pattern) {
        return parse(date, pattern) != null;
    }

    /**
     * Checks a weekly rental's start ("yyyy-MM-dd HH:mm"): 1 fine, 2 less than 24 hours ahead,
     * 3 more than 7 days ahead, 0 not a date.
     */
    public static int justWeekRentalDateMiddle(String date) {
        return justWeekRentalDateMiddle(date, System.currentTimeMillis());
    }

    static int justWeekRentalDateMiddle(String date, long now) {
        Date time = parse(date, "yyyy-MM-dd HH:mm");
        if (time == null) {
            return 0;
        }
        if (time.getTime() < now + DAY) {
            return 2;
        }
        if (time.getTime() > now + 7 * DAY) {
            return 3;
        }
        return 1;
    }

    /**
     * Checks an airport service's time ("yyyy-MM-dd HH:mm"): 1 fine, 2 less than 2 hours ahead,
     * 3 more than 7 days ahead, 4 between 00:00 and 09:00 but ordered after 16:00 the day before,
     * 5 between 18:00 and 24:00 but ordered after 16:00 that day, 0 not a date.
     */
    public static int justAirDateMiddle(String date) {
        return justAirDateMiddle(date, System.currentTimeMillis());
    }

    static int justAirDateMiddle(String date, long now) {
        Date time = parse(date, "yyyy-MM-dd HH:mm");
        if (time == null) {
            return 0;
        }
        if (time.getTime() < now + 2 * HOUR) {
            return 2;
        }
        if (time.getTime() > now + 7 * DAY) {
            return 3;
        }
        Calendar closing = Calendar.getInstance();
        closing.setTime(time);
        int hour = closing.get(Calendar.HOUR_OF_DAY);
        closing.set(Calendar.HOUR_OF_DAY, ORDER_CLOSING_HOUR);
        closing.set(Calendar.MINUTE, 0);
        if (hour < EARLY_END_HOUR) {
            closing.add(Calendar.DAY_OF_MONTH, -1);
            if (now >= closing.getTimeInMillis()) {
                return 4;
            }
        } else if (hour >= LATE_START_HOUR && now >= closing.getTimeInMillis()) {
            return 5;
        }
        return 1;
    }

    /**
     * A time left, in whole minutes rounded up: "X小时Y分钟", or "Y分钟" under an hour.
     */
    public static String getDurationLongHourMinute(long millis) {
        long minutes = (Math.max(0, millis) + 59999) / 60000;
        return minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
    }

    /**
     * The Monday after today's week, at 09:00.
     */
    static Calendar nextMonday(int week, Calendar today) {
        Calendar monday = (Calendar) today.clone();
        int daysFromMonday = (monday.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        monday.add(Calendar.DAY_OF_MONTH, week - daysFromMonday);
        monday.set(Calendar.HOUR_OF_DAY, BUSINESS_START_HOUR);
        monday.set(Calendar.MINUTE, 0);
        monday.set(Calendar.SECOND, 0);
        monday.set(Calendar.MILLISECOND, 0);
        return monday;
    }

    private static Date parse(String date, String pattern) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }
}
