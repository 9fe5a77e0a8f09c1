/*
 * Formatting helpers that share two display patterns in the device locale. The UTC reader returns
 * null instead of throwing, so callers must handle null.
 */
package com.weldemex.kuozhi.clean.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times for display and reads the site's UTC date strings ("2024-03-01T08:00:00+00:00").
 */
public class TimeUtils {

    /**
     * Shared SimpleDateFormat instances; both patterns use the device locale.
     */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * XXX accepts an offset written as "Z" or as ±HH:mm, as in the "+00:00" shown in the class
     * comment.
     */
    private static final String UTC_PATTERN = "yyyy-MM-dd'T'HH:mm:ssXXX";

    public static String getTime(SimpleDateFormat format, long millis) {
        return format.format(new Date(millis));
    }

    /**
     * Null or unreadable input gives null.
     */
    public static Date getUTCtoDate(String utc) {
        if (utc == null) {
            return null;
        }
        try {
            // A new formatter on each call, in Locale.US, so parsing does not depend on the device
            // locale.
            return new SimpleDateFormat(UTC_PATTERN, Locale.US).parse(utc);
        } catch (ParseException e) {
            // Text that does not match the pattern gives null.
            return null;
        }
    }
}
