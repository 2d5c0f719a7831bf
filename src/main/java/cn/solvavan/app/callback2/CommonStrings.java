package cn.solvavan.app.callback2;

/**
 * Static mutable string, readable and writable from anywhere in the process.
 */
public class CommonStrings {
    // Globally shared value
    public static  String current = "";
}
