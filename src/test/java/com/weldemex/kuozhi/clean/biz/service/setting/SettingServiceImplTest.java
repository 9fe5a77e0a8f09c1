/*
 * Checks that SettingServiceImpl keeps player settings beyond a single instance, and that
 * SettingHelper.sync stores the site's settings in the app. Every player call uses a new instance,
 * so any value read back must have been stored outside the object. The sync test polls until two
 * stored values appear, then checks them.
 */
package com.weldemex.kuozhi.clean.biz.service.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.weldemex.kuozhi.clean.bean.seting.DocWatermark;
import com.weldemex.kuozhi.clean.bean.seting.UserSetting;
import com.weldemex.kuozhi.clean.http.SiteTestCase;
import com.weldemex.kuozhi.clean.utils.biz.SettingHelper;
import com.weldemex.kuozhi.v3.WeldemexApp;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class SettingServiceImplTest extends SiteTestCase {

    @Test
    public void playerConfigKeptAcrossInstances() {
        SettingService.PlayerConfig config = new SettingServiceImpl().getPlayerConfig();
        // Defaults before any setter: single mode with multiple 1.0.
        assertEquals(SettingService.PlayerConfig.MODE_SINGLE, config.getMode());
        assertEquals(1.0f, config.getMultiple(), 0);
        new SettingServiceImpl().setPlayerRecycle();
        new SettingServiceImpl().setPlayerMultiple(1.5f);
        config = new SettingServiceImpl().getPlayerConfig();
        // Recycle mode and multiple 1.5, set on two separate instances, are both read back by a
        // third.
        assertEquals(SettingService.PlayerConfig.MODE_RECYCLE, config.getMode());
        assertEquals(1.5f, config.getMultiple(), 0);
        new SettingServiceImpl().setPlayerSingle();
        assertEquals(SettingService.PlayerConfig.MODE_SINGLE, new SettingServiceImpl().getPlayerConfig().getMode());
    }

    @Test
    public void schoolSettingsSynced() throws Exception {
        Context app = WeldemexApp.app;
        SettingHelper.sync(app);
        long end = System.currentTimeMillis() + 10_000;
        // Waits for both the doc_watermark setting and course_setting's part_name_key, giving up
        // after 10 s.
        while (SettingHelper.getSetting(DocWatermark.class, app, "doc_watermark") == null
                || app.getSharedPreferences("course_setting", Context.MODE_PRIVATE).getString("part_name_key", null) == null) {
            assertTrue("no settings from the site", System.currentTimeMillis() < end);
            Thread.sleep(5);
            // Idles the main looper each round, so callbacks posted there by the sync can run.
            ShadowLooper.idleMainLooper();
        }
        assertEquals("节", app.getSharedPreferences("course_setting", Context.MODE_PRIVATE).getString("part_name_key", null));
        UserSetting user = SettingHelper.getSetting(UserSetting.class, app, "user_setting");
        // The site's user setting has nicknames disabled.
        assertFalse(user.nicknameEnabled);
        assertEquals("焊接学院内部资料", SettingHelper.<DocWatermark>getSetting(DocWatermark.class, app, "doc_watermark").content);
    }
}
