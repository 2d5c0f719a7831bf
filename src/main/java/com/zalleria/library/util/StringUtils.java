/*
 * Tests a string for null or zero length; a string of only spaces is not empty.
 */
package com.zalleria.library.util;

/**
 * String helpers.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
