package com.weldemex.eslive.athena.util;

/**
 * Small helpers for the drawing code.
 */
public class Utils {

    /**
     * A colour sent as a number: 0xRRGGBB (opaque) or 0xAARRGGBB.
     */
    public static int color(long value) {
        return (int) (value <= 0xFFFFFFL ? value | 0xFF000000L : value);
    }
}
