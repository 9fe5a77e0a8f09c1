/*
 * Starts the login screen when "login" arrives, without reading the message; JsMessageQueue drops
 * this action whenever a token is already stored.
 */
package com.weldemex.kuozhi.v3.util.html5.action;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.v3.ui.LoginActivity;
import com.weldemex.kuozhi.v3.util.html5.JsAction;

public class JsLoginAction extends JsAction {

    public static final String ACTION = "login";

    @Override
    protected void handleAction(AppCompatActivity activity, String message) {
        LoginActivity.launch();
    }
}
