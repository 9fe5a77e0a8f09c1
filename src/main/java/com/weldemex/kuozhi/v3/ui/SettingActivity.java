/*
 * The activity wires each settings row to its screen or action. The two checkboxes read their
 * saved state at creation and write each change back to the "setting" preferences at once. The
 * cache label is recomputed after every clear. The logout button's visibility is fixed from
 * WeldemexApp.app.loginUser at creation.
 */
package com.weldemex.kuozhi.v3.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.main.mine.UserInfoActivity;
import com.weldemex.kuozhi.clean.utils.biz.SettingHelper;
import com.weldemex.kuozhi.databinding.ActivitySettingBinding;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.ui.base.ActionBarBaseActivity;

/**
 * The settings screen, opened by name through WeldemexApp.app.mEngine. The two switches are kept
 * in the preferences "setting"; logging out forgets what WeldemexApp.saveToken stored.
 */
public class SettingActivity extends ActionBarBaseActivity<ActivitySettingBinding, BasePresenter> {

    /**
     * The constants are package-private, so other classes in v3.ui can read the same preferences;
     * note the Wi-Fi key is stored under "offline_type".
     */
    static final String PREFS = "setting";
    static final String KEY_WIFI_ONLY = "offline_type";
    static final String KEY_MEDIACODEC = "mediacodec";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackMode("返回", getString(R.string.setting_title));
        ActivitySettingBinding b = getBinding();
        // the app has no code scanner and no feedback service
        b.linearScan.setVisibility(View.GONE);
        b.vSeparateLine3.setVisibility(View.GONE);
        b.rlFeedback.setVisibility(View.GONE);

        b.rlInfo.setOnClickListener(v -> {
            // With no logged-in user, the info row opens the login screen instead of the profile.
            if (WeldemexApp.app.loginUser == null) {
                LoginActivity.launch();
            } else {
                UserInfoActivity.launch();
            }
        });
        b.rlMsgNotify.setOnClickListener(v -> startActivity(new Intent(this, OnlineDurationActivity.class)));
        b.rlSyncSetting.setOnClickListener(v -> SettingHelper.sync(this));
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        keepChecked(b.cbOfflineType, prefs, KEY_WIFI_ONLY);
        keepChecked(b.cbMediacodecType, prefs, KEY_MEDIACODEC);
        showCacheSize();
        b.rlClearCache.setOnClickListener(v -> {
            // Deletes the contents of the cache directory, not the directory itself, then
            // refreshes the size label.
            FileUtils.deleteAllInDir(getCacheDir());
            showCacheSize();
        });
        b.rlAbout.setOnClickListener(v -> startActivity(new Intent(this, AboutActivity.class)));

        // Decided once in onCreate; a login or logout while this screen stays open does not change
        // it.
        b.settingLogoutBtn.setVisibility(WeldemexApp.app.loginUser == null ? View.GONE : View.VISIBLE);
        b.settingLogoutBtn.setOnClickListener(v -> {
            // After the token is removed, the screen closes.
            WeldemexApp.app.removeToken();
            finish();
        });
    }

    private static void keepChecked(CheckBox box, SharedPreferences prefs, String key) {
        // A key never written reads as false, and apply() writes each toggle asynchronously
        // without blocking the click.
        box.setChecked(prefs.getBoolean(key, false));
        box.setOnCheckedChangeListener((v, checked) -> prefs.edit().putBoolean(key, checked).apply());
    }

    private void showCacheSize() {
        // The label shows the total byte length of the cache directory, and a precision of 1 gives
        // one decimal place.
        getBinding().tvCleanCache.setText("清除缓存（" + ConvertUtils.byte2FitMemorySize(FileUtils.getLength(getCacheDir()), 1) + "）");
    }
}
