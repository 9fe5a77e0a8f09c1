/*
 * Checks the project-plan column, which lists offline plans in an OfflineAdapter. One test filters
 * by status through the dialog under tag "1" until the list is empty. The other serves a site with
 * 22 extra plans to check that a second page is appended on scroll and that tapping an item opens
 * the plan detail activity. openPlans waits only for a non-empty list, and later waits compare
 * exact ids.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldemex.kuozhi.clean.bean.OfflineClassInfo;
import com.weldemex.kuozhi.clean.module.category.OfflineStatusDialog;
import com.weldemex.kuozhi.databinding.DialogOfflineStatusBinding;
import com.weldemex.kuozhi.databinding.FragmentOfflineBinding;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.site.SiteServer;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class ProjectPlanFragmentTest extends DiscoveryTestCase {

    /**
     * Set by openPlans and read by the id and emptiness checks.
     */
    private OfflineAdapter mAdapter;

    private FragmentOfflineBinding openPlans() {
        FragmentOfflineBinding binding = open(ProjectPlanFragment.class, null).getBinding();
        mAdapter = (OfflineAdapter) binding.rvOffline.getAdapter();
        // Non-empty is enough because no other load happens before the first click, and the tests
        // then assert exact contents.
        waitUntil(() -> !mAdapter.getData().isEmpty());
        return binding;
    }

    private List<Integer> shownIds() {
        List<Integer> ids = new ArrayList<>();
        for (OfflineClassInfo info : mAdapter.getData()) {
            ids.add(info.getId());
        }
        return ids;
    }

    private DialogOfflineStatusBinding statusDialog(FragmentOfflineBinding binding) {
        binding.tvSift.performClick();
        // Each call clicks tvSift again for a fresh dialog; settle lets its show transaction run
        // before the fragment manager is searched.
        settle();
        return ((OfflineStatusDialog) mActivity.getSupportFragmentManager().findFragmentByTag("1")).getBinding();
    }

    @Test
    public void theStatusDialogFiltersTheListDownToEmpty() {
        FragmentOfflineBinding binding = openPlans();
        assertEquals(List.of(402, 401, 403), shownIds());

        DialogOfflineStatusBinding dialog = statusDialog(binding);
        dialog.tvInProgress.performClick();
        dialog.tvConfirm.performClick();
        // With only in-progress selected, the three plans narrow to 401.
        waitUntil(() -> shownIds().equals(List.of(401)));

        dialog = statusDialog(binding);
        // A reopened dialog shows the previous choice, so clicking in-progress again turns it off
        // before not-started and registered are chosen.
        assertTrue(dialog.tvInProgress.isSelected());
        dialog.tvInProgress.performClick();
        dialog.tvNotStart.performClick();
        dialog.tvRegistered.performClick();
        dialog.tvConfirm.performClick();
        // Those two statuses match none of the three plans, so the list empties and the adapter's
        // empty layout is set.
        waitUntil(() -> mAdapter.getData().isEmpty());
        assertNotNull(mAdapter.getEmptyLayout());
    }

    @Test
    public void theSecondPageIsAppendedAndAnItemOpensItsPlan() throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/site-data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray plans = data.getAsJsonObject("offlineLists").getAsJsonArray("projectPlan");
        // Adds 22 copies of the first plan with ids 1000 to 1021, each with a later startDate
        // offset, making 25 plans in all; the added ones sort ahead of 403, which stays last.
        for (int i = 0; i < 22; i++) {
            JsonObject plan = plans.get(0).getAsJsonObject().deepCopy();
            plan.addProperty("id", 1000 + i);
            plan.addProperty("startDate", "now-" + (11 + i) + "d");
            plans.add(plan);
        }
        Path file = Files.createTempFile("site", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        site.stop();
        site = SiteServer.start(file, 0);
        WeldemexApp.app.host = "http://127.0.0.1:" + site.port();

        FragmentOfflineBinding binding = openPlans();
        // The first page holds 20 of the 25; scrolling to its end loads the rest, so ids 1018 to
        // 1021 and then 403 fill positions 20 to 24.
        assertEquals(20, mAdapter.getData().size());
        binding.rvOffline.scrollToPosition(mAdapter.getItemCount() - 1);
        waitUntil(() -> mAdapter.getData().size() == 25);
        assertEquals(List.of(1018, 1019, 1020, 1021, 403), shownIds().subList(20, 25));

        // Back at the top, position 1 has a bound view holder to click once the settle lets the
        // layout finish; findViewHolderForAdapterPosition returns null for an unlaid position.
        binding.rvOffline.scrollToPosition(0);
        settle();
        binding.rvOffline.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("com.weldemex.kuozhi.clean.module.study.project.detail.ProjectPlanDetailActivity",
                shadowOf(WeldemexApp.app).getNextStartedActivity().getComponent().getClassName());
    }
}
