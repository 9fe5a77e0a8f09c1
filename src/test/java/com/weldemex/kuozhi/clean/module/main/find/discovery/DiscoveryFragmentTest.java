/*
 * Checks the discovery feed against cached and fetched data. Each test first seeds the cache with
 * one old course_list block. When the site answers, the fetched feed replaces both the shown
 * blocks and the cached text. When it cannot be reached, the cached block stays and a network
 * notice appears. The feed is the RecyclerView found inside easyRecyclerView, and block rows hold
 * nested lists under rv_block_items.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.biz.service.school.SchoolServiceImpl;
import com.weldemex.kuozhi.clean.widget.FragmentPageActivity;
import com.weldemex.kuozhi.databinding.FragmentDiscoverLayoutBinding;
import com.weldemex.kuozhi.v3.WeldemexApp;

import org.junit.Test;

public class DiscoveryFragmentTest extends DiscoveryTestCase {

    /**
     * Returns the first direct child of easyRecyclerView that is a RecyclerView, which is the list
     * holding the feed's blocks.
     */
    private static RecyclerView list(FragmentDiscoverLayoutBinding binding) {
        for (int i = 0; ; i++) {
            if (binding.easyRecyclerView.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) binding.easyRecyclerView.getChildAt(i);
            }
        }
    }

    @Test
    public void theSiteFeedReplacesTheCacheAndIsCached() {
        new SchoolServiceImpl().saveDiscoverDataToCache("[{\"type\":\"course_list\",\"title\":\"旧的\",\"data\":{\"items\":[]}}]");
        FragmentDiscoverLayoutBinding binding = open(DiscoveryFragment.class, null).getBinding();
        RecyclerView feed = list(binding);
        // Four blocks and a finished refresh together mark the end of the load; settle then gives
        // any remaining work time before the cache is read.
        waitUntil(() -> feed.getAdapter().getItemCount() == 4 && !binding.easyRecyclerView.isRefreshing());
        settle();
        // The cached text now starts with the fetched feed's first block, slide_show, instead of
        // the seeded course_list, so the site reply overwrote the cache.
        assertTrue(new SchoolServiceImpl().getDiscoverDataToCache().startsWith("[{\"type\": \"slide_show\""));
        assertEquals(View.GONE, binding.includeViewNotice.esNoticeView.getVisibility());
        // Block 0 is the banner with two slides; block 1, used below, holds channel icons.
        RecyclerView banner = feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_block_items);
        assertEquals(2, banner.getAdapter().getItemCount());
        assertTrue(text(banner, "新学期课程上线") != null);
        assertTrue(text(feed, "热门课程") != null);
        assertTrue(text(feed, "手工电弧焊入门") != null);

        RecyclerView channels = feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_block_items);
        // Clicking the first channel icon opens FragmentPageActivity with a column extra of 1; -1
        // is the default used to tell a missing extra apart.
        channels.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivContent).performClick();
        Intent next = shadowOf(WeldemexApp.app).getNextStartedActivity();
        assertEquals(FragmentPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("column", -1));
    }

    @Test
    public void theCacheStaysWithANoticeWhenTheSiteCannotBeReached() {
        new SchoolServiceImpl().saveDiscoverDataToCache("[{\"type\":\"course_list\",\"title\":\"旧的\",\"data\":{\"items\":[]}}]");
        // The cache is seeded before the host is moved to a dead port, so the fragment has cached
        // data to fall back on.
        noSite();
        FragmentDiscoverLayoutBinding binding = open(DiscoveryFragment.class, null).getBinding();
        waitUntil(() -> binding.includeViewNotice.esNoticeView.getVisibility() == View.VISIBLE);
        assertEquals(WeldemexApp.app.getString(R.string.net_error_check_setting), binding.includeViewNotice.esNoticeView.getText().toString());
        assertFalse(binding.easyRecyclerView.isRefreshing());
        // One adapter item remains, the seeded course_list block, kept after the failed fetch.
        assertEquals(1, list(binding).getAdapter().getItemCount());
    }
}
