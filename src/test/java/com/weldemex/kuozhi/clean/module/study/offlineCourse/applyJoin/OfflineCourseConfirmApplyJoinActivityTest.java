/*
 * Drives the join confirmation screen from both its entries. From the course detail of 601,
 * tapping class 612's label opens the screen, and confirming finishes it, stores the application
 * as submitted and reloads the detail row's label. Opened directly with class 613, which has not
 * started, or with a class parsed without an apply status, the join button has no click listener.
 * A MessageEngine listener shows that leaving the screen sends no join_success message.
 */
package com.weldemex.kuozhi.clean.module.study.offlineCourse.applyJoin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourseClass;
import com.weldemex.kuozhi.clean.biz.service.offlineCourse.IOfflineCourseService;
import com.weldemex.kuozhi.clean.biz.service.offlineCourse.OfflineCourseServiceImpl;
import com.weldemex.kuozhi.clean.module.study.OfflineTestCase;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.OfflineCourseDetailActivity;
import com.weldemex.kuozhi.v3.core.MessageEngine;
import com.weldemex.kuozhi.v3.model.sys.MessageType;
import com.weldemex.kuozhi.v3.model.sys.WidgetMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class OfflineCourseConfirmApplyJoinActivityTest extends OfflineTestCase {

    private final IOfflineCourseService mService = new OfflineCourseServiceImpl();

    /**
     * The application label of the class's row on the detail page.
     */
    private static TextView applyLabel(OfflineCourseDetailActivity detail, String classTitle) {
        // The title text sits two levels below the row, so its grandparent is the row that holds
        // tv_apply.
        return ((View) text(detail, classTitle).getParent().getParent()).findViewById(R.id.tv_apply);
    }

    @Test
    public void anOpenClassJoinsAndTheDetailReloads() {
        OfflineCourseDetailActivity detail = openCourseDetail(601);
        assertEquals("报名", applyLabel(detail, "二期").getText().toString());
        applyLabel(detail, "二期").performClick();
        OfflineCourseConfirmApplyJoinActivity join = started(OfflineCourseConfirmApplyJoinActivity.class);
        Button button = join.getBinding().btnJoin;
        assertEquals("确认报名", button.getText().toString());

        // Confirming finishes the screen. The test then expects 612 stored as submitted and the
        // detail page, reloaded, showing the pending label.
        button.performClick();
        until(join::isFinishing);
        assertEquals("submitted", await(mService.getOfflineCourseClassDetail(612)).getApplyStatus());
        until(() -> "审核中".equals(applyLabel(detail, "二期").getText().toString()));
    }

    @Test
    public void aClassNotOpenRefusesAndLeavingTellsNoOne() {
        List<String> sent = new ArrayList<>();
        // Records the type of each join_success message sent while it is registered, so an empty
        // list proves none went out.
        MessageEngine.MessageCallback listener = new MessageEngine.MessageCallback() {
            @Override
            public int getMode() {
                return 0;
            }

            @Override
            public void invoke(WidgetMessage message) {
                sent.add(message.type.type);
            }

            @Override
            public MessageType[] getMsgTypes() {
                return new MessageType[]{new MessageType("join_success")};
            }
        };
        // The listener is removed in finally, so a failing assertion cannot leave it registered
        // for later tests.
        MessageEngine.getInstance().registMessageSource(listener);
        try {
            // Class 613 is read from the service and handed to the screen as it is stored. The
            // button shows the not-started text and has no listener.
            OfflineCourseClass notYet = await(mService.getOfflineCourseClassDetail(613));
            OfflineCourseConfirmApplyJoinActivity.launch(RuntimeEnvironment.getApplication(), notYet.getId(), notYet);
            ActivityController<OfflineCourseConfirmApplyJoinActivity> join = startedController(OfflineCourseConfirmApplyJoinActivity.class);
            assertEquals("暂未开始", join.get().getBinding().btnJoin.getText().toString());
            assertFalse(join.get().getBinding().btnJoin.hasOnClickListeners());
            // The screen is taken through its whole teardown before the recorded list is checked.
            join.pause().stop().destroy();
            assertTrue(sent.isEmpty());
        } finally {
            MessageEngine.getInstance().unRegistMessageSource(listener);
        }

        // A class with only id, title and a max student number of "0". The capacity text shows " /
        // 不限", and the button still has no listener because there is no apply status.
        OfflineCourseClass noStatus = new Gson().fromJson("{\"id\":699,\"title\":\"临时班\",\"maxStudentNum\":\"0\"}", OfflineCourseClass.class);
        OfflineCourseConfirmApplyJoinActivity.launch(RuntimeEnvironment.getApplication(), noStatus.getId(), noStatus);
        OfflineCourseConfirmApplyJoinActivity unknown = started(OfflineCourseConfirmApplyJoinActivity.class);
        assertNotNull(text(unknown, " / 不限"));
        assertFalse(unknown.getBinding().btnJoin.hasOnClickListeners());
    }
}
