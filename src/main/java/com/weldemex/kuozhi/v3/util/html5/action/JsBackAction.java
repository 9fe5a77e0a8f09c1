/*
 * Closes the hosting activity when the "back" action arrives; the message text is never read.
 */
package com.weldemex.kuozhi.v3.util.html5.action;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.v3.util.html5.JsAction;

public class JsBackAction extends JsAction {
    public static final String ACTION = "back";

    @Override
    protected void handleAction(AppCompatActivity activity, String message) {
        activity.finish();
    }

}
