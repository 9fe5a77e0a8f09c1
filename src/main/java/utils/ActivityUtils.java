package utils;

import android.app.Activity;

/**
 * The activity in front, as AndroidUtilCode tracks it.
 */
public class ActivityUtils {

    public static Activity getTopActivity() {
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }
}
