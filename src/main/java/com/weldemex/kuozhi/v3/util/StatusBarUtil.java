package com.weldemex.kuozhi.v3.util;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Colours the status bar of a screen.
 */
public class StatusBarUtil {

    /**
     * @param dark dark icons and text, for a light colour
     */
    public static void setStatusBarMode(Activity activity, boolean dark, int colorRes) {
        ImmersionBar.with(activity).statusBarColor(colorRes).statusBarDarkFont(dark).fitsSystemWindows(true).init();
    }

    /**
     * Keeps the content below the status bar, which gets the colour.
     */
    public static void setStatusBarFitsByColor(Activity activity, int colorRes) {
        ImmersionBar.with(activity).statusBarColor(colorRes).fitsSystemWindows(true).init();
    }
}
