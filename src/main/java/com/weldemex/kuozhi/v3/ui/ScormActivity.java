/*
 * Opens a web-view screen that inherits everything from H5WebViewActivity, but forces landscape
 * orientation and a fullscreen window; its launcher passes the URL and title as intent extras.
 */
package com.weldemex.kuozhi.v3.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

public class ScormActivity extends H5WebViewActivity {
    public static void toActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, ScormActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        // Needed so the activity can be started from a non-activity context such as an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the parent's onCreate has done its setup, then locks the screen to landscape
        // and hides the status bar.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
