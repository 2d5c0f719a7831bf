package cn.solvavan.app.callback2;

/**
 * Static mutable string, readable and writable from anywhere in the process: the WeChat app id
 * of the last WeChat payment.
 */
public class CommonStrings {
    // Globally shared value
    public static  String wxAppId = "";
}
