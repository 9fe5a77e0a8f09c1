/*
 * True for null or zero length; a string holding only spaces counts as not empty.
 */
package com.weldemex.kuozhi.clean.utils;

/**
 * Null-safe string checks.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
