/*
 * Ends the activity that shows the page when the page asks to close; the message text is not read.
 */
package com.weldemex.kuozhi.v3.util.html5.action;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.v3.util.html5.JsAction;

/**
 * Closes the screen that shows the page.
 */
public class JsClose extends JsAction {
    public static final String ACTION = "kuozhi_close";

    @Override
    protected void handleAction(AppCompatActivity activity, String message) {
        activity.finish();
    }
}
