/*
 * Opens the project plan list screen from the current activity whenever the page sends this
 * message.
 */
package com.weldemex.kuozhi.v3.util.html5.action;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.v3.util.html5.JsAction;

/**
 * Opens the list of all project plans.
 */
public class JsProjectPlanGoToListAction extends JsAction {
    public static final String ACTION = "project_plan_go_to_list";

    @Override
    protected void handleAction(AppCompatActivity activity, String message) {
        // The message text is not read; the empty string and 0 are passed to the router as they
        // stand.
        RouterHelper.getInstance().toProjectPlanListPage(activity, "", 0);
    }
}
