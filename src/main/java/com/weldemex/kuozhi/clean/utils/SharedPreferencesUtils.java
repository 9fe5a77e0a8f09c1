/*
 * Reads and writes string values in a private preference file, with a fresh helper on every
 * getInstance() call. The file chosen by open() is kept in a field, so open() must run before
 * getString() or putString().
 */
package com.weldemex.kuozhi.clean.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes strings in a named preference file: getInstance(ctx).open(name).getString(key).
 */
public class SharedPreferencesUtils {

    private final Context mContext;
    private SharedPreferences mPreferences;

    private SharedPreferencesUtils(Context context) {
        // Keeps the application context, so a helper built from a screen does not hold on to that
        // screen.
        mContext = context.getApplicationContext();
    }

    public static SharedPreferencesUtils getInstance(Context context) {
        // No caching: each call builds a new helper with no file open yet.
        return new SharedPreferencesUtils(context);
    }

    public SharedPreferencesUtils open(String name) {
        // Each call switches this helper to another file; later reads and writes go to the last
        // file opened.
        mPreferences = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        return this;
    }

    /**
     * A missing key gives null.
     */
    public String getString(String key) {
        return mPreferences.getString(key, null);
    }

    public void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background
        // without reporting failure.
        mPreferences.edit().putString(key, value).apply();
    }
}
