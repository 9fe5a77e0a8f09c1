/*
 * Checks CourseServiceImpl's course list, live list and course catalogue against the site,
 * covering filters, ordering, totals and per-user task results. The ids helper keeps the result
 * order, so an ordering can be compared as a list.
 */
package com.weldemex.kuozhi.clean.biz.service.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.weldemex.kuozhi.clean.bean.CourseItem;
import com.weldemex.kuozhi.clean.bean.TrainingLive;
import com.weldemex.kuozhi.clean.bean.seting.TrainingData;
import com.weldemex.kuozhi.clean.http.SiteTestCase;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class CourseServiceImplTest extends SiteTestCase {

    private final ICourseService mService = new CourseServiceImpl();

    @Test
    public void coursesOfACategoryTreeWithAllTags() {
        // Category 1 with tags "12,23", sorted by evaluationScore, returns two courses, the first
        // scored 5.0.
        DataResult<TrainingData> result = await(mService.getCourse(1, "12,23", "evaluationScore", 1, 20, "token-alice"));
        assertEquals(2, result.getTotal());
        assertEquals("TIG焊薄板技巧", result.getData().get(0).getTitle());
        assertEquals(5.0f, result.getData().get(0).getEvaluationScore(), 0);
        assertEquals("埋弧焊工艺", result.getData().get(1).getTitle());
        // No category, no tags and a null token still list six courses, in the recommendedSeq
        // order given here.
        assertEquals(List.of(101, 103, 102, 105, 104, 106), ids(await(mService.getCourse(0, "", "recommendedSeq", 1, 20, null))));
    }

    @Test
    public void livesByStatus() {
        List<TrainingLive> live = await(mService.getLive("inProgress", 1, 20, "token-alice")).getData();
        assertEquals(1, live.size());
        assertEquals(1003, live.get(0).getId());
        assertEquals(101, live.get(0).getCourseId());
        assertEquals(120, live.get(0).getDuration());
        // Replays come from the playback status; the second is an openCourse replay with its own
        // replay id.
        List<TrainingLive> replays = await(mService.getLive("playback", 1, 20, "token-alice")).getData();
        assertEquals(2, replays.size());
        assertEquals("openCourse", replays.get(1).getTargetType());
        assertEquals(7001, replays.get(1).getReplayId());
        // An empty status gives a total of 8, more than the one in progress and the two playbacks
        // together.
        assertEquals(8, await(mService.getLive("", 1, 20, "token-alice")).getTotal());
    }

    @Test
    public void catalogueWithTheUsersResults() {
        // Course 101 has six catalogue rows: row 0 is a chapter with no task, rows 1 and 2 carry
        // this user's results, and row 4 has a task with no result.
        List<CourseItem> items = await(mService.getCourseItemWithLessons(101, "token-alice"));
        assertEquals(6, items.size());
        assertEquals("第一章 基础", items.get(0).title);
        assertNull(items.get(0).task);
        assertEquals("finish", items.get(1).task.result.status);
        assertEquals(45, items.get(2).task.result.getLastLearnTime());
        assertNull(items.get(4).task.result);
    }

    private static List<Integer> ids(DataResult<TrainingData> result) {
        List<Integer> ids = new ArrayList<>();
        for (TrainingData data : result.getData()) {
            ids.add(data.getId());
        }
        return ids;
    }
}
