package com.weldemex.kuozhi.clean.utils.biz;

import java.util.Locale;

/**
 * Durations in seconds shown as clock text.
 */
public class TimeUtils {

    /**
     * 125 gives "02:05"; minutes go past 59 ("75:00").
     */
    public static String convertSec2Min(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 3725 gives "01:02:05".
     */
    public static String convertSec2Hour(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
