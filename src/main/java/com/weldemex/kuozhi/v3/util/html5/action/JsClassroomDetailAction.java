/*
 * Opens the project plan detail screen for the id in the message data, together with the fixed
 * mode "operate".
 */
package com.weldemex.kuozhi.v3.util.html5.action;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.clean.module.study.project.detail.ProjectPlanDetailActivity;
import com.weldemex.kuozhi.v3.util.html5.JsAction;
import com.weldemex.kuozhi.v3.util.html5.bean.JsMessage;
import com.weldemex.kuozhi.v3.util.html5.bean.JsWebViewLinkBean;

public class JsClassroomDetailAction extends JsAction<JsMessage<JsWebViewLinkBean>> {

    public static final String ACTION = "classroom_detail";
    @Override
    protected void handleAction(AppCompatActivity activity, JsMessage<JsWebViewLinkBean> jsMessage) {
        // A message without data does nothing; prefixing "" turns the id into text, so an id of 42
        // is passed as "42".
        if (jsMessage.getData() != null) {
            ProjectPlanDetailActivity.launch(activity, "" + jsMessage.getData().getId(), "operate");
        }
    }



}
