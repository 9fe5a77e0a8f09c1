/*
 * Checks the course column's list, category dialog and tag dialog. Each test opens the fragment
 * through openCourses, which waits until six courses are shown and the presenter holds both
 * categories and tags, since the dialogs are built from them. The fragment is kept in mFragment
 * for the id and presenter helpers. Dialogs are looked up by fragment tag, "1" for categories and
 * "2" for tags, after a settle so their transactions have run.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.weldemex.kuozhi.clean.bean.seting.TrainingData;
import com.weldemex.kuozhi.clean.module.category.TagSelectDialog;
import com.weldemex.kuozhi.databinding.FragmentCourseBinding;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class CourseFragmentTest extends DiscoveryTestCase {

    private CourseFragment mFragment;

    private FragmentCourseBinding openCourses() {
        mFragment = open(CourseFragment.class, null);
        // Waiting on the presenter as well matters because the last test shows that with no
        // categories loaded the category dialog does not open, so waiting only for the list would
        // leave the dialog steps racing the load.
        waitUntil(() -> shownIds().size() == 6 && presenter().getAllCategories() != null && presenter().getAllTags() != null);
        return mFragment.getBinding();
    }

    private CourseContract.Presenter presenter() {
        return presenter(mFragment);
    }

    private List<Integer> shownIds() {
        List<Integer> ids = new ArrayList<>();
        for (TrainingData data : ((CourseAdapter) mFragment.getBinding().rvCourse.getAdapter()).getData()) {
            ids.add(data.getId());
        }
        return ids;
    }

    private DialogFragment dialog(String tag) {
        settle();
        // Settling first lets a pending show or dismiss transaction run, so a null result means
        // the dialog is really gone, as checked after a category is chosen.
        return (DialogFragment) mActivity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void aCategoryChosenInTheDialogReloadsTheList() {
        FragmentCourseBinding binding = openCourses();
        assertEquals(List.of(101, 103, 102, 105, 104, 106), shownIds());
        assertEquals(View.GONE, binding.llHeadCategory.getVisibility());

        binding.tvClassify.performClick();
        DialogFragment dialog = dialog("1");
        text(dialog.getView(), "埋弧焊").performClick();
        // The choice closes the dialog and reveals the header row with a label; clicking that row
        // reloads a wider list, 101 and 102, and changes the label.
        waitUntil(() -> shownIds().equals(List.of(102)));
        assertNull(dialog("1"));
        assertEquals(View.VISIBLE, binding.llHeadCategory.getVisibility());
        assertEquals("电弧焊", binding.tvHeadCategory.getText().toString());

        binding.llHeadCategory.performClick();
        waitUntil(() -> shownIds().equals(List.of(101, 102)));
        assertEquals("焊接技术", binding.tvHeadCategory.getText().toString());
    }

    @Test
    public void chosenTagsGoTogetherAndTheSortApplies() {
        FragmentCourseBinding binding = openCourses();
        binding.tvHot.performClick();
        // The sort click alone reorders all six ids; the tag choice that follows keeps that order,
        // which is why 102 comes before 103.
        waitUntil(() -> shownIds().equals(List.of(101, 105, 102, 103, 106, 104)));

        binding.tvSift.performClick();
        TagSelectDialog dialog = (TagSelectDialog) dialog("2");
        // Both tags are selected before confirm, so the list reloads once, with the two tags
        // applied together.
        text(dialog.getView(), "进阶").performClick();
        text(dialog.getView(), "视频").performClick();
        dialog.getBinding().tvConfirm.performClick();
        waitUntil(() -> shownIds().equals(List.of(102, 103)));
    }

    @Test
    public void theCategoryDialogWaitsForTheCategories() {
        // With the host pointing at a dead port the categories never load, so the click on
        // tvClassify must leave no dialog; no wait is needed, since nothing will arrive.
        noSite();
        mFragment = open(CourseFragment.class, null);
        mFragment.getBinding().tvClassify.performClick();
        assertNull(dialog("1"));
    }
}
