/*
 * Checks the category tree and tag groups that CategoryDaoImpl fetches from the site that
 * SiteTestCase sets up.
 */
package com.weldemex.kuozhi.clean.biz.service.category;

import static org.junit.Assert.assertEquals;

import com.weldemex.kuozhi.clean.bean.TrainingCategory;
import com.weldemex.kuozhi.clean.bean.TrainingTag;
import com.weldemex.kuozhi.clean.http.SiteTestCase;
import com.weldemex.kuozhi.v3.model.result.DataResult;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class CategoryDaoImplTest extends SiteTestCase {

    private final ICategoryDao mDao = new CategoryDaoImpl();

    @Test
    public void treeOfTheTarget() {
        List<TrainingCategory> tree = await(mDao.getCategory("course", "token-alice")).getData();
        assertEquals(3, tree.size());
        // A third-level node, reached through the first root, then its second child, then that
        // child's first child; the site data gives it parent 12 and depth 3.
        TrainingCategory tig = tree.get(0).getChildren().get(1).getChildren().get(0);
        assertEquals("TIG", tig.getName());
        assertEquals(12, tig.getParentId());
        assertEquals(3, tig.getDepth());
        // The classroom tree also loads with a null token.
        assertEquals("认证考试", await(mDao.getCategory("classroom", null)).getData().get(1).getName());
    }

    @Test
    public void tagsInUseOnlyWithSourceOne() {
        assertEquals(List.of("入门", "进阶", "专家"), names(await(mDao.getTrainingTags("course", 1, 0, 20, "token-alice"))));
        // The second call returns a fourth name, even though its final numeric argument is 1
        // rather than 20.
        assertEquals(List.of("入门", "进阶", "专家", "大师"), names(await(mDao.getTrainingTags("course", 0, 0, 1, "token-alice"))));
    }

    /**
     * Reads only the first group's tags, keeping their order.
     */
    private static List<String> names(DataResult<TrainingTag> groups) {
        List<String> names = new ArrayList<>();
        for (TrainingTag tag : groups.getData().get(0).getTags()) {
            names.add(tag.getName());
        }
        return names;
    }
}
