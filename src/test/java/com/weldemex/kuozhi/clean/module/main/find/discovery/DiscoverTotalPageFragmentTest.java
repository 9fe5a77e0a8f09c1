/*
 * Checks the page that holds every discovery column in tabs inside FragmentPageActivity. One test
 * follows the router's offline-activity route into the host and checks the tab strip and the
 * preselected seventh column. It also checks that the offline activity and class columns both load
 * and that filtering one leaves the other's list as it was. The other test recreates the host and
 * checks that the chosen column survives.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.OfflineClassInfo;
import com.weldemex.kuozhi.clean.module.category.OfflineStatusDialog;
import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.clean.widget.FragmentPageActivity;
import com.weldemex.kuozhi.databinding.DialogOfflineStatusBinding;
import com.weldemex.kuozhi.databinding.FragmentDiscoverTotalPageBinding;
import com.weldemex.kuozhi.databinding.FragmentOfflineBinding;
import com.weldemex.kuozhi.v3.WeldemexApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class DiscoverTotalPageFragmentTest extends DiscoveryTestCase {

    /**
     * Returns the first fragment of the given type held by the host's support fragment manager;
     * throwing instead of returning null turns a column that was never created into a clear
     * assertion message.
     */
    private <F extends Fragment> F column(Class<F> type) {
        for (Fragment fragment : mActivity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type + " not created");
    }

    /**
     * Takes any OfflineFragment, so it serves both the activity and the class columns, reading ids
     * in display order from their rvOffline adapter.
     */
    private static List<Integer> ids(OfflineFragment fragment) {
        List<Integer> ids = new ArrayList<>();
        for (OfflineClassInfo info : ((OfflineAdapter) fragment.getBinding().rvOffline.getAdapter()).getData()) {
            ids.add(info.getId());
        }
        return ids;
    }

    @Test
    public void theOfflineActivityRouteOpensItsColumnAmongAllSeven() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The router needs a launching activity, so a plain one is built; its started intent is
        // then used to build the real host, which gets exactly the extras the route sets.
        RouterHelper.getInstance().toOfflineActivityListPage(from, "", 0);
        mActivity = Robolectric.buildActivity(FragmentPageActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        FragmentDiscoverTotalPageBinding binding = column(DiscoverTotalPageFragment.class).getBinding();
        String[] titles = mActivity.getResources().getStringArray(R.array.discover_column);
        assertEquals(7, binding.tabDiscoverColumn.getTabCount());
        assertEquals(titles[6], binding.tabDiscoverColumn.getTitleView(6).getText().toString());
        // The route selects index 6, the last of seven titles, and an offscreen limit of 7 keeps
        // every page alive, which is why the class column can be checked without swiping to it.
        assertEquals(6, binding.viewPager.getCurrentItem());
        assertEquals(7, binding.viewPager.getOffscreenPageLimit());

        OfflineActivityFragment activities = column(OfflineActivityFragment.class);
        OfflineClassFragment classes = column(OfflineClassFragment.class);
        // Both columns load together because all pages are kept; waiting on both lists keeps the
        // filter below from racing a first load still in flight.
        waitUntil(() -> ids(activities).equals(List.of(701, 702)) && ids(classes).equals(List.of(502, 503, 501)));
        settle();
        activities.getBinding().tvSift.performClick();
        settle();
        // The status dialog is found under tag "1" once the settle before the click has let its
        // show transaction run.
        DialogOfflineStatusBinding dialog = ((OfflineStatusDialog) mActivity.getSupportFragmentManager().findFragmentByTag("1")).getBinding();
        dialog.tvInProgress.performClick();
        dialog.tvConfirm.performClick();
        waitUntil(() -> ids(activities).equals(List.of(702)));
        settle();
        // After the activity column is filtered to in-progress, the class column still lists its
        // original three ids, so each column keeps its own filter.
        assertEquals(List.of(502, 503, 501), ids(classes));
        classes.getBinding().rvOffline.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("com.weldemex.kuozhi.clean.module.study.offlineCourse.OfflineCourseDetailActivity",
                shadowOf(WeldemexApp.app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRecreatedHostKeepsItsFragmentAndTheChosenColumn() {
        // Built through a controller so recreate can tear the host down and rebuild it as a
        // configuration change would; the FragmentName extra picks the fragment.
        ActivityController<FragmentPageActivity> host = Robolectric.buildActivity(FragmentPageActivity.class,
                new Intent(WeldemexApp.app, FragmentPageActivity.class).putExtra("FragmentName", DiscoverTotalPageFragment.class.getName())).setup();
        mActivity = host.get();
        // Without smooth scrolling the item is set at once, before recreation.
        column(DiscoverTotalPageFragment.class).getBinding().viewPager.setCurrentItem(2, false);
        // mActivity is reassigned because recreate yields a new activity whose fragment manager
        // holds the restored fragment.
        mActivity = host.recreate().get();
        assertEquals(2, column(DiscoverTotalPageFragment.class).getBinding().viewPager.getCurrentItem());
    }
}
