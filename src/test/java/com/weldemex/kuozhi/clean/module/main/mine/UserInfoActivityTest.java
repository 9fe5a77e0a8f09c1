/*
 * Opens UserInfoActivity for a logged-in user and waits for the profile to fill its fields. It
 * then checks that tapping the company row opens the H5 web editor at the user-info page on the
 * current host.
 */
package com.weldemex.kuozhi.clean.module.main.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.weldemex.kuozhi.databinding.ActivityUserinfoBinding;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.ui.AccountTestCase;
import com.weldemex.kuozhi.v3.ui.H5WebViewActivity;

import org.junit.Test;

public class UserInfoActivityTest extends AccountTestCase {

    @Test
    public void showsTheUserAndOpensTheEditor() {
        loginAsAlice();
        ActivityUserinfoBinding info = open(UserInfoActivity.class, new Intent()).getBinding();
        waitUntil(() -> info.tvTruename.getText().toString().equals("李晓"));
        assertEquals("女", info.tvGender.getText().toString());
        assertEquals("alice", info.tvNickname.getText().toString());
        assertEquals("制造业", info.tvIndustry.getText().toString());

        info.tvCompany.performClick();
        Intent editor = started(H5WebViewActivity.class.getName());
        // The expected URL is built from the app's host field, so it follows whichever host the
        // site test base set.
        assertEquals(WeldemexApp.app.host + "/mobile/h5?page=userinfoset", editor.getStringExtra("web_url"));
    }
}
