package com.calnerio.eslivesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldemex.kuozhi.clean.bean.TrainingLive;
import com.weldemex.kuozhi.clean.module.main.find.discovery.DiscoveryTestCase;
import com.weldemex.kuozhi.clean.module.main.find.discovery.LiveFragment;
import com.weldemex.kuozhi.databinding.FragmentLiveBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class LiveCloudActivityTest extends DiscoveryTestCase {

    @Test
    public void anOpenCourseReplayFromTheLiveListOpensItsRoom() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentLiveBinding lives = open(LiveFragment.class, null).getBinding();
        waitUntil(() -> openCourseRow(lives) >= 0);
        lives.rvLive.scrollToPosition(openCourseRow(lives));
        waitUntil(() -> lives.rvLive.findViewHolderForAdapterPosition(openCourseRow(lives)) != null);
        lives.rvLive.findViewHolderForAdapterPosition(openCourseRow(lives)).itemView.performClick();
        waitUntil(() -> shadowOf(mActivity).peekNextStartedActivity() != null);

        Intent started = shadowOf(mActivity).getNextStartedActivity();
        LiveCloudActivity room = Robolectric.buildActivity(LiveCloudActivity.class, started).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) room.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("回放", ((TextView) root.getChildAt(0)).getText().toString());
        String url = shadowOf((WebView) root.getChildAt(1)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://live.example/rooms/3001?user=1&ticket="));
    }

    /** The row of the open course 3001, ended with a replay. */
    private static int openCourseRow(FragmentLiveBinding lives) {
        List<?> rows = ((BaseQuickAdapter<?, ?>) lives.rvLive.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (((TrainingLive) rows.get(i)).getId() == 3001) {
                return i;
            }
        }
        return -1;
    }
}
