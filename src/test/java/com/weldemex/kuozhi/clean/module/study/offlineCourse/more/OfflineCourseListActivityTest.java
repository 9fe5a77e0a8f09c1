/*
 * Opens the offline course list, which first shows both 焊接冶金基础 and 电弧焊实操. It then picks the
 * category 实操课 and its child 焊接实操 in the select_category dialog. The list reloads with only the
 * practical course, and the category button shows the picked name.
 */
package com.weldemex.kuozhi.clean.module.study.offlineCourse.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;

import com.weldemex.kuozhi.clean.module.category.CategoriesSelectDialog;
import com.weldemex.kuozhi.clean.module.study.OfflineTestCase;

import org.junit.Test;

public class OfflineCourseListActivityTest extends OfflineTestCase {

    @Test
    public void aPickedCategoryFiltersTheList() {
        OfflineCourseListActivity.launch(host());
        OfflineCourseListActivity list = started(OfflineCourseListActivity.class);
        // Both courses must be listed before filtering, so that the later absence of one shows the
        // filter took effect.
        until(() -> text(list, "焊接冶金基础") != null && text(list, "电弧焊实操") != null);

        list.getBinding().llBtnCategory.performClick();
        // The dialog is a fragment added under the tag select_category, so it is looked up by that
        // tag once the click's transaction has run.
        until(() -> list.getSupportFragmentManager().findFragmentByTag("select_category") != null);
        CategoriesSelectDialog dialog = (CategoriesSelectDialog) list.getSupportFragmentManager().findFragmentByTag("select_category");
        until(() -> dialog.getView() != null && text(dialog.getView(), "实操课") != null);
        View dialogView = dialog.getView();
        assertEquals(1, ((ViewGroup) dialogView).getChildCount());
        text(dialogView, "实操课").performClick();
        until(() -> text(dialogView, "焊接实操") != null);
        // Tapping the child category ends the choice: the list is refiltered and the button label
        // is updated.
        text(dialogView, "焊接实操").performClick();

        until(() -> text(list, "焊接冶金基础") == null);
        assertNotNull(text(list, "电弧焊实操"));
        assertEquals("焊接实操", list.getBinding().btnCategoryList.getText().toString());
    }
}
