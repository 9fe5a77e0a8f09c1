/*
 * Checks OfflineCourseServiceImpl against the site: class enrolment, course subscription, and list
 * queries by category and status. Most calls here take no token argument; the first test clears
 * WeldemexApp.app.token and sees a class's status change. The statuses helper keeps the class
 * order, so the four apply statuses can be compared as a list.
 */
package com.weldemex.kuozhi.clean.biz.service.offlineCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldemex.kuozhi.clean.bean.DataPageResult;
import com.weldemex.kuozhi.clean.bean.OfflineClassInfo;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourseClass;
import com.weldemex.kuozhi.clean.http.SiteTestCase;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class OfflineCourseServiceImplTest extends SiteTestCase {

    private final IOfflineCourseService mService = new OfflineCourseServiceImpl();

    @Test
    public void joinTakesAPlaceOnce() {
        assertEquals(List.of("success", "enrollAble", "enrollmentUnStart", "enrollUnable"), statuses(await(mService.getOfflineCourse(601))));
        // The first join succeeds, and the class detail then reports submitted.
        assertTrue(await(mService.joinOfflineCourseClass(612)).result);
        OfflineCourseClass joined = await(mService.getOfflineCourseClassDetail(612));
        assertEquals("submitted", joined.getApplyStatus());
        // Joining the same class again reports result false, while joining class 614 fails at the
        // success flag instead.
        assertFalse(await(mService.joinOfflineCourseClass(612)).result);
        assertFalse(await(mService.joinOfflineCourseClass(614)).success);
        // This user's class records then number two.
        DataPageResult<OfflineCourseClass> mine = await(mService.findMyOfflineCourseClassRecord(0, 20));
        assertEquals(2, mine.data.size());
        // With the global token cleared, the same class reads as enrollUnable.
        WeldemexApp.app.token = null;
        assertEquals("enrollUnable", await(mService.getOfflineCourseClassDetail(612)).getApplyStatus());
    }

    @Test
    public void subscriptionFollowsTheUser() {
        assertTrue(await(mService.getOfflineCourse(601)).getSubscribe());
        // Unsubscribing from 601 succeeds and sticks; subscribing to 602 fails and leaves it
        // unsubscribed.
        assertTrue(await(mService.subscribeOfflineCourse(601, false)).success);
        assertFalse(await(mService.getOfflineCourse(601)).getSubscribe());
        assertFalse(await(mService.subscribeOfflineCourse(602, true)).success);
        assertFalse(await(mService.getOfflineCourse(602)).getSubscribe());
    }

    @Test
    public void listsByCategoryAndStatus() {
        DataPageResult<OfflineCourse> practice = await(mService.findOfflineCourseListByCategoryId(10, 0, 20));
        assertEquals(1, practice.data.size());
        assertEquals("电弧焊实操", practice.data.get(0).getTitle());
        assertEquals(1, await(mService.findOfflineCourseListByCategoryId(0, 1, 20)).data.size());
        // Course 601 has the four classes listed in the first test, so a last argument of 3
        // returns three of them.
        assertEquals(3, await(mService.findOfflineCourseClass(601, 1, 3)).data.size());

        // Category 11 with status notStarted gives a single class, id 502.
        DataResult<OfflineClassInfo> classes = await(mService.getOfflineClass(11, "notStarted", "", 1, 20, "token-alice"));
        assertEquals(1, classes.getTotal());
        assertEquals(502, classes.getData().get(0).getId());
        assertEquals("notStarted", classes.getData().get(0).getProjectStatus());
        // Project plans with registered give a total of two.
        DataResult<OfflineClassInfo> plans = await(mService.getProjectPlan(0, "", "registered", 1, 20, "token-alice"));
        assertEquals(2, plans.getTotal());
        assertEquals(1, await(mService.getOfflineActivity(0, "inProgress", "", 1, 20, "token-alice")).getTotal());
        assertEquals("技能比武", await(mService.getCategory("offlineActivity", "token-alice")).getData().get(0).getName());
    }

    private static List<String> statuses(OfflineCourse course) {
        List<String> statuses = new ArrayList<>();
        for (OfflineCourseClass c : course.getOfflineCourseClasses()) {
            statuses.add(c.getApplyStatus());
        }
        return statuses;
    }
}
