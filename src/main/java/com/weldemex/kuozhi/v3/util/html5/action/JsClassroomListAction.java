/*
 * Opens the project plan record list with the type "projectPlan" and two fixed values of 1000
 * whenever "classroom_list" arrives; the message itself is ignored.
 */
package com.weldemex.kuozhi.v3.util.html5.action;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.clean.module.main.mine.project.item.ProjectPlanRecordItemActivity;
import com.weldemex.kuozhi.v3.util.html5.JsAction;

public class JsClassroomListAction extends JsAction {

    public static final String ACTION = "classroom_list";
    @Override
    protected void handleAction(AppCompatActivity activity, String message) {
        ProjectPlanRecordItemActivity.launch(activity, "projectPlan", 1000, 1000);
    }




}
