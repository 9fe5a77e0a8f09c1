/*
 * Exercises the tag and category pickers with lists fetched from the local site. One test sends
 * the tag list twice, reversed the second time, and checks that each row shows its own group's
 * chips. Another checks that both dialogs show their lists again after the host activity is
 * recreated, and a third that tapping a left category shows its selection mark. Lists reach the
 * dialogs as EventBus MessageEvents whose type, 560 or 559, matches a number passed to the
 * TagSelectDialog or the TrainingCategoryDialog constructor.
 */
package com.weldemex.kuozhi.clean.module.category;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.bean.TrainingTag;
import com.weldemex.kuozhi.clean.biz.service.course.CourseServiceImpl;
import com.weldemex.kuozhi.clean.module.main.find.discovery.DiscoveryTestCase;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TagSelectDialogTest extends DiscoveryTestCase {

    @Test
    public void tagRowsShowTheirOwnGroupAfterTheListChanges() {
        // Copied into an ArrayList so it can be reversed in place below without changing the list
        // held by the response.
        List<TrainingTag> groups = new ArrayList<>(await(new CourseServiceImpl().getTrainingTags(0, 20, "token-alice")).getData());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TagSelectDialog dialog = new TagSelectDialog(561, 560);
        dialog.show(activity.getSupportFragmentManager(), "2");
        // Sticky posting lets the dialog receive the list even if it subscribes after the post.
        EventBus.getDefault().postSticky(new MessageEvent<>(groups, 560));
        settle();
        // Reversing moves every group to another row except the middle one of an odd count; with 3
        // groups, rows 0 and 2 swap. A row still showing its old chips then fails the count or the
        // name check.
        Collections.reverse(groups);
        EventBus.getDefault().postSticky(new MessageEvent<>(groups, 560));
        settle();
        for (int row = 0; row < groups.size(); row++) {
            // findViewByPosition gives null for rows that are not laid out, so this loop needs
            // every group to fit on the screen.
            View item = dialog.getBinding().rvTags.getLayoutManager().findViewByPosition(row);
            FlexboxLayout chips = item.findViewById(R.id.fbl_tags);
            assertEquals(groups.get(row).getTags().size(), chips.getChildCount());
            for (int i = 0; i < chips.getChildCount(); i++) {
                // Chip names must match the group's tags one for one and in the same order.
                assertEquals(groups.get(row).getTags().get(i).getName(), ((TextView) chips.getChildAt(i)).getText().toString());
            }
        }
    }

    @Test
    public void bothDialogsComeBackWithTheirListsAfterARecreate() {
        List<TrainingTag> groups = await(new CourseServiceImpl().getTrainingTags(0, 20, "token-alice")).getData();
        List<TrainingCategory> categories = await(new CourseServiceImpl().getCourseCategory("token-alice")).getData();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        new TagSelectDialog(561, 560).show(host.get().getSupportFragmentManager(), "2");
        new TrainingCategoryDialog(559, 562).show(host.get().getSupportFragmentManager(), "1");
        settle();
        // recreate destroys and rebuilds the activity, and the dialogs come back from the
        // FragmentManager's state, so they are looked up again by the tags "2" and "1" instead of
        // using the old instances.
        FragmentManager manager = host.recreate().get().getSupportFragmentManager();
        // These are plain posts, not sticky ones, so the restored dialogs must already be
        // registered when they are sent.
        EventBus.getDefault().post(new MessageEvent<>(groups, 560));
        EventBus.getDefault().post(new MessageEvent<>(categories, 559));
        settle();
        assertEquals(groups.size(), ((TagSelectDialog) manager.findFragmentByTag("2")).getBinding().rvTags.getAdapter().getItemCount());
        assertEquals(categories.size(), ((TrainingCategoryDialog) manager.findFragmentByTag("1")).getBinding().rvLeftCategory.getAdapter().getItemCount());
    }

    @Test
    public void theFirstLeftCategoryTappedIsHighlighted() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TrainingCategoryDialog dialog = new TrainingCategoryDialog(559, 562);
        dialog.show(activity.getSupportFragmentManager(), "1");
        EventBus.getDefault().postSticky(new MessageEvent<>(await(new CourseServiceImpl().getCourseCategory("token-alice")).getData(), 559));
        settle();
        RecyclerView left = dialog.getBinding().rvLeftCategory;
        // Taps the first-category area of the row at position 1, then lets the click's work run
        // before checking that row's selection mark.
        left.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_first_category).performClick();
        settle();
        assertEquals(View.VISIBLE, left.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.v_select).getVisibility());
    }
}
