/*
 * Sends the user to the course page through RouterHelper, using the course id carried in the
 * message data.
 */
package com.weldemex.kuozhi.v3.util.html5.action;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.clean.utils.RouterHelper;
import com.weldemex.kuozhi.v3.util.html5.JsAction;
import com.weldemex.kuozhi.v3.util.html5.bean.JsMessage;
import com.weldemex.kuozhi.v3.util.html5.bean.JsWebViewLinkBean;

public class JsCourseDetail extends JsAction<JsMessage<JsWebViewLinkBean>> {
    public static final String ACTION = "course-detail";

    @Override
    protected void handleAction(AppCompatActivity activity, JsMessage<JsWebViewLinkBean> jsMessage) {
        // Messages without data are dropped, and only getCourseId is read from the data.
        if (jsMessage.getData() != null) {
            RouterHelper.getInstance().toCoursePage(jsMessage.getData().getCourseId());
        }
    }

}
