package utils;

/**
 * Unit conversions for the screens that import this package; the work is AndroidUtilCode's.
 */
public class ConvertUtils {

    public static int dp2px(float dpValue) {
        return com.blankj.utilcode.util.ConvertUtils.dp2px(dpValue);
    }

    public static int sp2px(float spValue) {
        return com.blankj.utilcode.util.ConvertUtils.sp2px(spValue);
    }
}
