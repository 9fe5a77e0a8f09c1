/*
 * Shows short toasts: two forms pass a text or string resource to AndroidUtilCode, and the third
 * builds a platform Toast from the given context.
 */
package utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts; the showShort forms are AndroidUtilCode's.
 */
public class ToastUtils {

    public static void showShort(String text) {
        com.blankj.utilcode.util.ToastUtils.showShort(text);
    }

    public static void showShort(int resId) {
        com.blankj.utilcode.util.ToastUtils.showShort(resId);
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
