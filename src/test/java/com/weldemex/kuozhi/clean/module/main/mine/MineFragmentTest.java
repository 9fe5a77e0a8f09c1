/*
 * Checks the Mine tab of DefaultPageActivity for a logged-in user and for a visitor. openMine
 * opens the home page, taps the Mine entry in the navigation and returns the binding of the
 * MineFragment that is not hidden. The tests then check the header fields and where its rows lead,
 * using started to confirm each launched activity.
 */
package com.weldemex.kuozhi.clean.module.main.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.weldemex.kuozhi.databinding.FragmentMineBinding;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.ui.AccountTestCase;
import com.weldemex.kuozhi.v3.ui.DefaultPageActivity;
import com.weldemex.kuozhi.v3.ui.LoginActivity;

import org.junit.Test;

/**
 * The Mine tab: the logged-in user's header, or the login prompt.
 */
public class MineFragmentTest extends AccountTestCase {

    private FragmentMineBinding openMine() {
        DefaultPageActivity home = open(DefaultPageActivity.class, new Intent());
        home.getBinding().includeNavSetting.llMinePage.performClick();
        // Tab fragments stay in the fragment manager while hidden, so the shown Mine tab is picked
        // by isHidden rather than by position.
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MineFragment && !tab.isHidden()) {
                return ((MineFragment) tab).getBinding();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    @Test
    public void showsTheUser() {
        loginAsAlice();
        FragmentMineBinding mine = openMine();
        // The name appears only after the user data arrives, so it is awaited; the other header
        // fields are checked once it shows.
        waitUntil(() -> mine.tvUserName.getText().toString().equals("李晓"));
        assertEquals("华东焊材厂", mine.tvUserLevel.getText().toString());
        assertEquals("焊接工艺", mine.tvEmployment.getText().toString());
        assertEquals("档案资料完成度 80%", mine.tvMineProfileCompletion.getText().toString());
        assertEquals(View.GONE, mine.tvNotLoginText.getVisibility());

        mine.llUserInfo.performClick();
        started(UserInfoActivity.class.getName());
        mine.rlSetting.performClick();
        started("com.weldemex.kuozhi.v3.ui.SettingActivity");
    }

    @Test
    public void showsTheLoginPrompt() {
        // Removing the token leaves the app logged out, so the header shows the prompt and the
        // same row opens LoginActivity instead of UserInfoActivity.
        WeldemexApp.app.removeToken();
        FragmentMineBinding mine = openMine();
        assertEquals(View.VISIBLE, mine.tvNotLoginText.getVisibility());
        assertEquals(View.GONE, mine.tvUserName.getVisibility());

        mine.llUserInfo.performClick();
        started(LoginActivity.class.getName());
    }
}
