package com.weldemex.kuozhi.v3.util;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * The status bar's colour and icon shade.
 */
public class StatusBarUtil {

    /**
     * Colours the status bar; dark asks for dark icons, for a light bar.
     */
    public static void setStatusBarMode(Activity activity, boolean dark, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Lays the content under the status bar, which takes the given colour (e.g. transparent over
     * a cover image).
     */
    public static void setStatusBarFitsByColor(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
