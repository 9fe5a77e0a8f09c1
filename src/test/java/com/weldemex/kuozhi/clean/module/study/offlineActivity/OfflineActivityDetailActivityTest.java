/*
 * Launches the offline activity detail for id 702. Once its joined count has rendered, it checks
 * the status text and that the action bar title is the activity's title.
 */
package com.weldemex.kuozhi.clean.module.study.offlineActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.weldemex.kuozhi.clean.module.study.OfflineTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OfflineActivityDetailActivityTest extends OfflineTestCase {

    @Test
    public void showsTheActivityItWasHanded() {
        OfflineActivityDetailActivity.launch(RuntimeEnvironment.getApplication(), 702);
        OfflineActivityDetailActivity activity = started(OfflineActivityDetailActivity.class);
        until(() -> text(activity, "2人加入") != null);
        assertNotNull(text(activity, "进行中"));
        assertEquals("焊接缺陷分析沙龙", activity.getSupportActionBar().getTitle());
    }
}
