package com.calnerio.eslivesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveCloudActivityTest {

    @Test
    public void launchShowsTheGivenRoomAsReplay() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveCloudActivity.launch(from, "http://127.0.0.1:8090/open/live/7", false, true, null);

        LiveCloudActivity room = Robolectric.buildActivity(LiveCloudActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) room.findViewById(android.R.id.content)).getChildAt(0);
        View label = root.getChildAt(0);
        View web = root.getChildAt(1);
        assertEquals("回放", ((TextView) label).getText().toString());
        assertTrue(web instanceof WebView);
        assertEquals("http://127.0.0.1:8090/open/live/7", shadowOf((WebView) web).getLastLoadedUrl());
    }
}
