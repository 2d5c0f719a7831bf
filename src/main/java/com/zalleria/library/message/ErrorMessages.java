package com.zalleria.library.message;

/**
 * Texts of the error codes that the library itself gives.
 */
public class ErrorMessages {

    public static String getErrorMessage(String code) {
        if ("-101".equals(code)) {
            return "数据解析失败";
        }
        if ("-102".equals(code) || "-104".equals(code)) {
            return "暂无数据";
        }
        return null;
    }
}
