/*
 * Opens class 612, which has no items, in watch mode and checks that the empty-list notice shows
 * once the class title has rendered.
 */
package com.weldemex.kuozhi.clean.module.study.offlineClass;

import static org.junit.Assert.assertNotNull;

import com.weldemex.kuozhi.clean.module.study.OfflineTestCase;

import org.junit.Test;

public class OfflineClassDetailActivityTest extends OfflineTestCase {

    @Test
    public void aClassWithoutItemsShowsTheEmptyNotice() {
        OfflineClassDetailActivity.launch(host(), "612", OfflineClassDetailActivity.WATCH);
        OfflineClassDetailActivity activity = started(OfflineClassDetailActivity.class);
        until(() -> text(activity, "二期") != null);
        assertNotNull(text(activity, "暂无数据"));
    }
}
