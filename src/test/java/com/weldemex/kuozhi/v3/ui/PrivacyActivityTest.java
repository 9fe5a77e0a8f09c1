package com.weldemex.kuozhi.v3.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void showsThePolicyInItsOwnWebView() {
        PrivacyActivity screen = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertEquals("隐私政策", screen.getSupportActionBar().getTitle());
        assertEquals("https://www.example.example/policy/privacy_policy_ct",
                shadowOf(screen.getBinding().webView).getLastLoadedUrl());
    }
}
