/*
 * Handles a page's classroom message. JsAction's string overload parses the JSON into
 * JsMessage<JsWebViewLinkBean>, and this override opens the classroom through RouterHelper with
 * the bean's id.
 */
package com.weldemex.kuozhi.v3.util.html5.action;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.v3.util.html5.JsAction;
import com.weldemex.kuozhi.v3.util.html5.bean.JsMessage;
import com.weldemex.kuozhi.v3.util.html5.bean.JsWebViewLinkBean;

/**
 * Opens the classroom whose id the page sends.
 */
public class JsClassroomAction extends JsAction<JsMessage<JsWebViewLinkBean>> {
    /**
     * The action name a page message uses for this action.
     */
    public static final String ACTION = "classroom";

    @Override
    protected void handleAction(AppCompatActivity activity, JsMessage<JsWebViewLinkBean> jsMessage) {
        // A message without data is ignored.
        if (jsMessage.getData() != null) {
            RouterHelper.getInstance().toClassroomActivity(jsMessage.getData().getId());
        }
    }
}
