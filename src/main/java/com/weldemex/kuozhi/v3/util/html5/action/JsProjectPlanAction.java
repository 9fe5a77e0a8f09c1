/*
 * Sends the app to the project plan enroll detail screen for the id carried in the page message's
 * data object, through the shared RouterHelper instance.
 */
package com.weldemex.kuozhi.v3.util.html5.action;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.v3.util.html5.JsAction;
import com.weldemex.kuozhi.v3.util.html5.bean.JsMessage;
import com.weldemex.kuozhi.v3.util.html5.bean.JsWebViewLinkBean;

/**
 * Opens the project plan whose id the page sends.
 */
public class JsProjectPlanAction extends JsAction<JsMessage<JsWebViewLinkBean>> {
    public static final String ACTION = "project_plan";

    @Override
    protected void handleAction(AppCompatActivity activity, JsMessage<JsWebViewLinkBean> jsMessage) {
        // A message whose data is null is dropped, so no detail screen opens for it.
        if (jsMessage.getData() != null) {
            RouterHelper.getInstance().toProjectPlanEnrollDetailActivity(jsMessage.getData().getId());
        }
    }
}
