package com.weldemex.kuozhi.v3;

import android.app.Application;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.weldemex.kuozhi.ESEventBusIndex;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.v3.core.WeldemexEngine;
import com.weldemex.kuozhi.v3.model.bal.User;
import com.weldemex.kuozhi.v3.model.result.UserResult;

import org.greenrobot.eventbus.EventBus;

/**
 * The application: the site's host, the logged-in user and token, the screen engine, and the
 * default EventBus built with the generated subscriber index.
 */
public class WeldemexApp extends Application {

    public static WeldemexApp app;

    private static final String PREFS = "weldemex_app";
    private static final String KEY_HOST = "host";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER = "user";

    /**
     * Site base URL without a trailing slash; the setting "host" overrides the default in res.
     */
    public String host;
    public String token;
    public User loginUser;
    public WeldemexEngine mEngine;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // AndroidUtilCode tracks the activities (ActivityUtils.getTopActivity) from here on
        Utils.init(this);
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        host = prefs.getString(KEY_HOST, getString(R.string.app_host));
        token = prefs.getString(KEY_TOKEN, null);
        loginUser = new Gson().fromJson(prefs.getString(KEY_USER, null), User.class);
        mEngine = new WeldemexEngine();
        try {
            EventBus.builder().addIndex(new ESEventBusIndex()).installDefaultEventBus();
        } catch (org.greenrobot.eventbus.EventBusException e) {
            // The default bus outlives the application object when tests start it again.
        }
    }

    public void saveToken(UserResult result) {
        token = result.token;
        loginUser = result.user;
        getSharedPreferences(PREFS, MODE_PRIVATE).edit()
                .putString(KEY_TOKEN, token)
                .putString(KEY_USER, new Gson().toJson(loginUser))
                .apply();
    }

    /**
     * Forgets what saveToken stored: the user is logged out.
     */
    public void removeToken() {
        token = null;
        loginUser = null;
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().remove(KEY_TOKEN).remove(KEY_USER).apply();
    }
}
