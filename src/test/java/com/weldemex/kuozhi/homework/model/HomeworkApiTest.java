/*
 * Calls HomeworkApi as alice against the site. For homework 801 it covers the lifecycle: open, no
 * graded content, a single accepted submission, then the result and graded content. For exercise
 * 851 it shows that every post creates a new sheet, and that the latest sheet is what the content
 * result returns.
 */
package com.weldemex.kuozhi.homework.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.weldemex.kuozhi.clean.http.HttpUtils;
import com.weldemex.kuozhi.clean.http.SiteTestCase;

import org.junit.Before;
import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

public class HomeworkApiTest extends SiteTestCase {

    private HomeworkApi mApi;

    @Before
    public void createApi() {
        // Every request carries alice's token header, so the sheets read and written are hers.
        mApi = HttpUtils.getInstance().baseOnApi().addTokenHeader("token-alice").createApi(HomeworkApi.class);
    }

    @Test
    public void homeworkGradedOnSubmit() {
        HomeWorkModel homework = await(mApi.getHomework(801));
        assertEquals("doing", homework.status);
        assertNull(homework.items.get(0).answer);
        // Before any submission there is no graded content, and the site answers 404.
        assertEquals(404, awaitError(mApi.getHomeworkContentResult(801)).code);

        Map<String, String> answers = new LinkedHashMap<>();
        answers.put("8011", "1");
        answers.put("8012", "2,0");
        answers.put("8013", "431");
        answers.put("8014", "按说明书烘干");
        // Four answers: two single choices, a multi-choice "2,0", a value and a free text. Two of
        // them are counted right, and the sheet goes to reviewing.
        LinkedHashMap<String, String> submitted = await(mApi.postHomeworkResult(homework.resultId, answers));
        assertEquals("reviewing", submitted.get("status"));
        assertEquals("2", submitted.get("rightCount"));
        // The same sheet cannot be submitted twice; the second post is refused with 400.
        assertEquals(400, awaitError(mApi.postHomeworkResult(homework.resultId, answers)).code);

        HomeWorkResult result = await(mApi.getHomeworkResult(homework.resultId));
        assertEquals(801, result.homeworkId);
        assertEquals(4, result.itemCount);
        HomeWorkModel graded = await(mApi.getHomeworkContentResult(801));
        // Item 2's "431" is graded wrong, and the free-text item 3 has no automatic grade
        // ("none").
        assertEquals("wrong", graded.items.get(2).status);
        assertEquals("none", graded.items.get(3).status);
    }

    @Test
    public void exerciseTakesNewSheets() {
        // No sheet exists yet, so resultId reads 0.
        assertEquals(0, await(mApi.getExerciseModel(851)).resultId);
        Map<String, String> answers = new LinkedHashMap<>();
        answers.put("8511", "0");
        assertEquals("finished", await(mApi.postExerciseResult(851, answers)).get("status"));
        answers.put("8512", "0");
        // The second post adds answer 8512 to the first. It creates a new sheet with 2 right, and
        // that sheet's id becomes the latest content result's resultId.
        LinkedHashMap<String, String> second = await(mApi.postExerciseResult(851, answers));
        assertEquals("2", second.get("rightCount"));
        ExerciseModel latest = await(mApi.getExerciseContentResult(851));
        assertEquals(Integer.parseInt(second.get("id")), latest.resultId);
        assertEquals("right", latest.items.get(1).status);
    }
}
