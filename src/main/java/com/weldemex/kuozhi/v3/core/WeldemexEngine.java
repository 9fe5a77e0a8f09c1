package com.weldemex.kuozhi.v3.core;

import android.content.Context;
import android.content.Intent;

/**
 * Opens a screen by its activity name, as the screens of v3.ui are named ("SettingActivity",
 * "DefaultPageActivity"). The callback, when given, adds its extras to the intent.
 */
public class WeldemexEngine {

    public interface PluginRunCallback {
        void setIntentData(Intent startIntent);
    }

    public void runNormalPlugin(String activityName, Context context, PluginRunCallback callback) {
        Intent intent = new Intent().setClassName(context, context.getPackageName() + ".v3.ui." + activityName);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (callback != null) {
            callback.setIntentData(intent);
        }
        context.startActivity(intent);
    }
}
