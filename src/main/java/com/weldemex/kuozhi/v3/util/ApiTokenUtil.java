package com.weldemex.kuozhi.v3.util;

import com.weldemex.kuozhi.v3.WeldemexApp;

/**
 * The token that web pages and the offline-course API receive; the same as WeldemexApp.app.token.
 */
public class ApiTokenUtil {

    public static String getToken() {
        return WeldemexApp.app.token == null ? "" : WeldemexApp.app.token;
    }
}
