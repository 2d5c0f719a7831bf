package cn.solvavan.app.callback2;

/**
 * Static mutable string, readable and writable from anywhere in the process.
 */
public class AppConstants {
    // Globally shared value
    public static String pending = "";
}
