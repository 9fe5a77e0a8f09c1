package com.weldemex.kuozhi.v3.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Resolves theme attributes to colour resources.
 */
public class ThemeUtil {

    /**
     * The colour resource id the theme gives the attribute, or defaultColorRes when it gives none.
     */
    public static int getThemeColorId(Context context, int attr, int defaultColorRes) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.resourceId != 0) {
            return value.resourceId;
        }
        return defaultColorRes;
    }
}
