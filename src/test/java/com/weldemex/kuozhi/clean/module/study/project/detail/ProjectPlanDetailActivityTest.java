/*
 * Launches the project plan detail for plan 402 in watch mode. Once the joined count shows 0, it
 * checks the action bar title and the not-started status.
 */
package com.weldemex.kuozhi.clean.module.study.project.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.weldemex.kuozhi.clean.module.study.OfflineTestCase;

import org.junit.Test;

public class ProjectPlanDetailActivityTest extends OfflineTestCase {

    @Test
    public void showsThePlanItWasHanded() {
        ProjectPlanDetailActivity.launch(host(), "402", "watch");
        ProjectPlanDetailActivity activity = started(ProjectPlanDetailActivity.class);
        until(() -> text(activity, "0人加入") != null);
        assertEquals("检验员专项提升", activity.getSupportActionBar().getTitle());
        assertNotNull(text(activity, "未开始"));
    }
}
