/*
 * Launches the record list for the projectPlan type from a plain host activity and checks that it
 * shows the user's own plans, two here, and not another one. Tapping one opens its detail page
 * titled after the plan.
 */
package com.weldemex.kuozhi.clean.module.main.mine.project.item;

import static org.junit.Assert.assertNull;

import android.view.View;

import com.weldemex.kuozhi.clean.module.study.OfflineTestCase;
import com.weldemex.kuozhi.clean.module.study.project.detail.ProjectPlanDetailActivity;

import org.junit.Test;

public class ProjectPlanRecordItemActivityTest extends OfflineTestCase {

    @Test
    public void listsTheUsersOwnRecordsOfTheType() {
        ProjectPlanRecordItemActivity.launch(host(), "projectPlan", 1000, 1000);
        ProjectPlanRecordItemActivity activity = started(ProjectPlanRecordItemActivity.class);
        // OfflineTestCase.text also checks isShown, so both titles must be visible, not merely
        // present in the view tree.
        until(() -> text(activity, "2025年度焊工培训计划") != null && text(activity, "去年焊工复训") != null);
        assertNull(text(activity, "检验员专项提升"));

        ((View) text(activity, "去年焊工复训").getParent()).performClick();
        ProjectPlanDetailActivity detail = started(ProjectPlanDetailActivity.class);
        until(() -> "去年焊工复训".equals(detail.getSupportActionBar().getTitle()));
    }
}
