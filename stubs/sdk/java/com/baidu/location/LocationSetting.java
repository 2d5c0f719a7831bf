package com.baidu.location;

/**
 * Part of the Baidu location stand-in: the device position that {@link LocationClient} reports
 * and that the reverse geocoding stand-in names, read from system properties at each use:
 * {@code location.latitude}, {@code location.longitude} (bd09ll degrees), {@code location.city}
 * and {@code location.address}. The defaults are a served city of the backend stand-in; an empty
 * {@code location.latitude} is a device without a fix yet.
 */
public final class LocationSetting {

    private LocationSetting() {
    }

    public static boolean hasFix() {
        return !System.getProperty("location.latitude", "39.915").isEmpty();
    }

    public static double latitude() {
        return Double.parseDouble(System.getProperty("location.latitude", "39.915"));
    }

    public static double longitude() {
        return Double.parseDouble(System.getProperty("location.longitude", "116.404"));
    }

    public static String city() {
        return System.getProperty("location.city", "北京市");
    }

    public static String address() {
        return System.getProperty("location.address", "北京市东城区东长安街");
    }
}
