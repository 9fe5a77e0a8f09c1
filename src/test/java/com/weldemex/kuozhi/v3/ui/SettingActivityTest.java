/*
 * Tests the settings screen as it is reached through the engine, and the screens its rows lead to.
 * openSettings starts the screen by plugin name and builds the activity from the intent that
 * started(...) returns for that class. The tests cover logging out, rows that open other screens,
 * and rows that act in place (cache, sync, codec). A test that needs a logged-in user calls
 * loginAsAlice first.
 */
package com.weldemex.kuozhi.v3.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;

import com.weldemex.kuozhi.databinding.ActivitySettingBinding;
import com.weldemex.kuozhi.v3.WeldemexApp;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The settings screen as the Mine tab opens it (by name through the engine), and the About screen.
 */
public class SettingActivityTest extends AccountTestCase {

    /**
     * Launching by the name "SettingActivity" rather than by class means the screen under test is
     * the one the name lookup actually started.
     */
    private SettingActivity openSettings() {
        WeldemexApp.app.mEngine.runNormalPlugin("SettingActivity", WeldemexApp.app, null);
        return open(SettingActivity.class, started(SettingActivity.class.getName()));
    }

    @Test
    public void logoutClearsTheLogin() {
        loginAsAlice();
        SettingActivity settings = openSettings();
        settings.getBinding().settingLogoutBtn.performClick();
        assertNull(WeldemexApp.app.token);
        assertNull(WeldemexApp.app.loginUser);
        // Mode 0 is MODE_PRIVATE; the login must be gone from storage too, not only from the app
        // fields.
        SharedPreferences prefs = WeldemexApp.app.getSharedPreferences("weldemex_app", 0);
        assertFalse(prefs.contains("token") || prefs.contains("user"));
        assertTrue(settings.isFinishing());
        // A fresh screen opened after logout must hide the button, so this checks the state the
        // screen reads on creation, not just the closed instance.
        assertEquals(View.GONE, openSettings().getBinding().settingLogoutBtn.getVisibility());
    }

    @Test
    public void rowsOpenTheirScreens() {
        // No login here; the rows work for a logged-out user.
        ActivitySettingBinding settings = openSettings().getBinding();
        settings.rlMsgNotify.performClick();
        OnlineDurationActivity duration = open(OnlineDurationActivity.class, started(OnlineDurationActivity.class.getName()));
        assertEquals("设置在线时段", duration.getSupportActionBar().getTitle());

        // The same binding is reused after another screen opened, since the settings activity
        // stays alive underneath.
        settings.rlAbout.performClick();
        AboutActivity about = open(AboutActivity.class, started(AboutActivity.class.getName()));
        about.getBinding().linearPrivacyPolicy.performClick();
        PrivacyActivity privacy = open(PrivacyActivity.class, started(PrivacyActivity.class.getName()));
        assertEquals("隐私政策", privacy.getSupportActionBar().getTitle());
        // the page loads in the web view on screen, the binding's
        assertEquals("https://www.example.example/policy/privacy_policy_ct",
                shadowOf(privacy.getBinding().webView).getLastLoadedUrl());
        // Unlike the privacy page, the agreement goes to H5WebViewActivity with a URL built from
        // the app host, passed in the "web_url" extra.
        about.getBinding().linearAgreement.performClick();
        assertEquals(WeldemexApp.app.host + "/mobile/h5?page=useragreement",
                started(H5WebViewActivity.class.getName()).getStringExtra("web_url"));
    }

    @Test
    public void rowsDoTheirWork() throws IOException {
        // 2048 zero bytes in the cache directory; 2048 / 1024 gives the "2.0KB" shown in the
        // label.
        File cached = new File(WeldemexApp.app.getCacheDir(), "page.html");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        ActivitySettingBinding settings = openSettings().getBinding();
        assertEquals("清除缓存（2.0KB）", settings.tvCleanCache.getText().toString());
        // Clearing deletes the file and recomputes the label, which drops to 0.0B.
        settings.rlClearCache.performClick();
        assertFalse(cached.exists());
        assertEquals("清除缓存（0.0B）", settings.tvCleanCache.getText().toString());

        settings.rlSyncSetting.performClick();
        // Sync finishes asynchronously, so waitUntil polls until the "School_Setting" preferences
        // gain the "cloud_video_setting" key.
        waitUntil(() -> WeldemexApp.app.getSharedPreferences("School_Setting", 0).contains("cloud_video_setting"));

        settings.cbMediacodecType.performClick();
        // A newly opened screen shows the box checked, so the choice is stored, not kept only in
        // the view.
        assertTrue(openSettings().getBinding().cbMediacodecType.isChecked());
    }
}
