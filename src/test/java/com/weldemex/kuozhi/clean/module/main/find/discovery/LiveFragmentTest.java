/*
 * Checks the live column: its status tabs, the presenter calls they make, and what tapping a
 * replay does. openLives waits for the first eight lives and settles. record then swaps the
 * fragment's presenter for a JDK proxy that logs each call into mCalls and forwards it to the real
 * presenter or to nothing. The last test drives LivePresenter directly against a site restarted
 * with a delayed ticket, checking that unsubscribe keeps a pending room from reaching its view.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.calnerio.eslivesdk.LiveCloudActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldemex.kuozhi.clean.bean.TrainingLive;
import com.weldemex.kuozhi.databinding.FragmentLiveBinding;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.site.SiteServer;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LiveFragmentTest extends DiscoveryTestCase {

    private LiveFragment mFragment;
    private LiveAdapter mAdapter;
    /**
     * Filled by the proxies that record installs and by the view proxy in the last test; presenter
     * entries are the method name plus Arrays.toString of the args, for example
     * getLive[inProgress, 1].
     */
    private final List<String> mCalls = new ArrayList<>();

    private FragmentLiveBinding openLives() {
        mFragment = open(LiveFragment.class, null);
        mAdapter = (LiveAdapter) mFragment.getBinding().rvLive.getAdapter();
        waitUntil(() -> mAdapter.getData().size() == 8);
        // The settle lets any follow-up of the first load finish before record starts counting
        // calls.
        settle();
        return mFragment.getBinding();
    }

    /** Records the fragment's calls to its presenter, passing them on to the given one if any. */
    private void record(LiveContract.Presenter target) {
        // With target null every call returns null without running anything, which is how the
        // replay-click test checks a call without starting what it would open.
        setPresenter(mFragment, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{LiveContract.Presenter.class},
                (proxy, method, args) -> {
                    mCalls.add(method.getName() + Arrays.toString(args));
                    return target == null ? null : method.invoke(target, args);
                }));
    }

    private List<Integer> shownIds() {
        List<Integer> ids = new ArrayList<>();
        for (TrainingLive live : mAdapter.getData()) {
            ids.add(live.getId());
        }
        return ids;
    }

    @Test
    public void theTabsFilterTheLivesAndTheFirstPageComesOnce() {
        FragmentLiveBinding binding = openLives();
        record(presenter(mFragment));
        // Scrolling to the end of the first page must not fetch again; the check on mCalls below
        // would show a second page or a repeated first page.
        binding.rvLive.scrollToPosition(mAdapter.getItemCount() - 1);
        settle();
        assertEquals(List.of(1012, 3002, 1013, 1003, 1042, 1004, 3001, 1043), shownIds());

        binding.tvLiving.performClick();
        waitUntil(() -> shownIds().equals(List.of(1003)));
        binding.tvReplay.performClick();
        waitUntil(() -> shownIds().equals(List.of(1004, 3001)));
        // Exactly two calls, one per tab click, each for page 1; a load-more from the scroll above
        // or a duplicate first-page request would add an entry.
        assertEquals(List.of("getLive[inProgress, 1]", "getLive[playback, 1]"), mCalls);
    }

    @Test
    public void aCourseReplayGoesThroughItsCourse() {
        openLives().tvReplay.performClick();
        waitUntil(() -> shownIds().equals(List.of(1004, 3001)));
        settle();
        // record(null) keeps the click from reaching the real presenter, so only the call itself
        // is checked.
        record(null);
        mFragment.getBinding().rvLive.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first replay, id 1004, belongs to a course and goes through playReplay with course
        // 101, the live id and its title.
        assertEquals(List.of("playReplay[101, 1004, 上期直播回顾]"), mCalls);
    }

    @Test
    public void anOpenCourseReplayOpensTheLiveCloudRoom() {
        shadowOf(WeldemexApp.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openLives().tvReplay.performClick();
        waitUntil(() -> shownIds().equals(List.of(1004, 3001)));
        settle();
        mFragment.getBinding().rvLive.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The room starts only after the click's work completes on the looper, hence the wait;
        // peek leaves the intent queued for getNextStartedActivity below.
        waitUntil(() -> shadowOf(mActivity).peekNextStartedActivity() != null);
        Intent room = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(LiveCloudActivity.class.getName(), room.getComponent().getClassName());
        List<Object> handed = new ArrayList<>();
        // The extras are checked by value rather than by key: a false flag and a room URL for live
        // 3001 with user 1 must both be among them.
        for (String key : room.getExtras().keySet()) {
            handed.add(room.getExtras().get(key));
        }
        assertTrue(handed.contains(false));
        assertTrue(handed.stream().anyMatch(v -> String.valueOf(v).startsWith("https://live.example/rooms/3001?user=1")));
    }

    @Test
    public void aLiveLeftWhileItsRoomIsPreparedIsNotOpened() throws Exception {
        // A copy of the site data with a ticket delay of 1500 ms is served by a new server on a
        // free port, and the app host is moved to it.
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs/site-data.json"))).getAsJsonObject();
        data.getAsJsonObject("settings").addProperty("ticketDelayMs", 1500);
        Path file = Files.writeString(Files.createTempFile("site", ".json"), data.toString());
        site.stop();
        site = SiteServer.start(file, 0);
        WeldemexApp.app.host = "http://127.0.0.1:" + site.port();
        // The view proxy records every callback by name, so an empty list at the end means no view
        // method ran at all.
        LivePresenter presenter = new LivePresenter((LiveContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LiveContract.View.class}, (proxy, method, args) -> {
                    mCalls.add(method.getName());
                    return null;
                }));
        long start = System.currentTimeMillis();
        presenter.playLive(101, 1003, "电弧焊直播答疑");
        // unsubscribe comes at 700 ms, before the delayed ticket at about 1500 ms; waiting on to
        // 2500 ms gives that answer time to arrive, so any view call it caused would be recorded.
        waitUntil(() -> System.currentTimeMillis() > start + 700);
        presenter.unsubscribe();
        waitUntil(() -> System.currentTimeMillis() > start + 2500);
        assertEquals(List.of(), mCalls);
    }
}
