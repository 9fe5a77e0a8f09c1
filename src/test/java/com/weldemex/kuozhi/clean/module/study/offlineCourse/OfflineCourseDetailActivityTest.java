/*
 * Checks the course detail screen against the site's stored course state. Course 601 shows its
 * length, schedule and one certificate reward, and its subscribe box toggles the stored flag both
 * ways. Course 602 refuses subscription, so its box springs back after the tap. The service field
 * reads the course back so each change on screen can be matched to the stored flag.
 */
package com.weldemex.kuozhi.clean.module.study.offlineCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.CheckBox;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.biz.service.offlineCourse.IOfflineCourseService;
import com.weldemex.kuozhi.clean.biz.service.offlineCourse.OfflineCourseServiceImpl;
import com.weldemex.kuozhi.clean.module.study.OfflineTestCase;

import org.junit.Test;

public class OfflineCourseDetailActivityTest extends OfflineTestCase {

    /**
     * Used only to read a course back from the site, so the test can wait on the stored subscribe
     * flag rather than on the view.
     */
    private final IOfflineCourseService mService = new OfflineCourseServiceImpl();

    @Test
    public void showsTheCourseAndTogglesTheSubscription() {
        OfflineCourseDetailActivity activity = openCourseDetail(601);
        assertEquals("课程时长：16个小时", activity.getBinding().includeOfflineSimpleInfoLayout.tvCourseLength.getText().toString());
        assertNotNull(text(activity, "周末班"));
        // Tab 0 holds the certificate section, which is expected to have exactly one child under
        // its credit reward container.
        activity.getBinding().tabs.getTabAt(0).select();
        until(() -> text(activity, "电弧焊实操合格证") != null);
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.certificate_credit_reward)).getChildCount());
        activity.getBinding().tabs.getTabAt(1).select();
        until(() -> activity.findViewById(R.id.cb_subscribe) != null);
        CheckBox subscribe = activity.findViewById(R.id.cb_subscribe);
        assertTrue(subscribe.isChecked());

        // Each tap is followed by a wait on the stored flag. The box is then expected to match it:
        // first cleared, then set again.
        subscribe.performClick();
        until(() -> !await(mService.getOfflineCourse(601)).getSubscribe());
        assertFalse(subscribe.isChecked());
        subscribe.performClick();
        until(() -> await(mService.getOfflineCourse(601)).getSubscribe());
        assertTrue(subscribe.isChecked());
    }

    @Test
    public void aRefusedSubscriptionRollsTheToggleBack() {
        OfflineCourseDetailActivity activity = openCourseDetail(602);
        CheckBox subscribe = activity.findViewById(R.id.cb_subscribe);
        assertFalse(subscribe.isChecked());

        // The box checks at once on the tap, then returns to unchecked when the refusal arrives,
        // and the stored flag stays false.
        subscribe.performClick();
        assertTrue(subscribe.isChecked());
        until(() -> !subscribe.isChecked());
        assertFalse(await(mService.getOfflineCourse(602)).getSubscribe());
    }
}
