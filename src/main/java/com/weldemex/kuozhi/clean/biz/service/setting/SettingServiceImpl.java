/*
 * Stores the player mode and speed in a private preferences file. Each setter writes one key, and
 * getPlayerConfig reads both back into a fresh PlayerConfig.
 */
package com.weldemex.kuozhi.clean.biz.service.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.weldemex.kuozhi.v3.WeldemexApp;

/**
 * Keeps the player settings in the preferences; the defaults are single mode at speed 1.0.
 */
public class SettingServiceImpl implements SettingService {

    private static final String PREFS = "player_setting";
    private static final String KEY_MODE = "mode";
    private static final String KEY_MULTIPLE = "multiple";

    private SharedPreferences prefs() {
        return WeldemexApp.app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public PlayerConfig getPlayerConfig() {
        // Both values are read on every call and nothing is cached here, so a setter's change
        // shows on the next call.
        return new PlayerConfig(prefs().getInt(KEY_MODE, PlayerConfig.MODE_SINGLE), prefs().getFloat(KEY_MULTIPLE, 1.0f));
    }

    @Override
    public void setPlayerMultiple(float multiple) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so no result of the write is returned.
        prefs().edit().putFloat(KEY_MULTIPLE, multiple).apply();
    }

    @Override
    public void setPlayerSingle() {
        prefs().edit().putInt(KEY_MODE, PlayerConfig.MODE_SINGLE).apply();
    }

    @Override
    public void setPlayerRecycle() {
        prefs().edit().putInt(KEY_MODE, PlayerConfig.MODE_RECYCLE).apply();
    }
}
