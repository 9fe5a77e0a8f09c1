/*
 * Checks ClassroomServiceImpl's classroom list against the site, filtered by a category id and by
 * a comma-separated string of tag ids.
 */
package com.weldemex.kuozhi.clean.biz.service.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldemex.kuozhi.clean.bean.seting.TrainingData;
import com.weldemex.kuozhi.clean.http.SiteTestCase;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import org.junit.Test;

public class ClassroomServiceImplTest extends SiteTestCase {

    private final IClassroomService mService = new ClassroomServiceImpl();

    @Test
    public void filteredByCategoryAndTags() {
        DataResult<TrainingData> result = await(mService.getClassroom(4, "31", "recommendedSeq", 1, 20, "token-alice"));
        assertEquals(1, result.getTotal());
        TrainingData classroom = result.getData().get(0);
        assertEquals("新员工焊接上岗班", classroom.getTitle());
        assertEquals(7, classroom.getTaskNum());
        assertTrue(classroom.isStudent());
        // Category 0 with tags "32,41" matches no classroom, so the total is 0.
        assertEquals(0, await(mService.getClassroom(0, "32,41", "recommendedSeq", 1, 20, "token-alice")).getTotal());
    }
}
