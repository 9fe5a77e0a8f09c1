/*
 * Takes the real name filled in on the page, stores it on the app's logged-in user and closes the
 * current activity. If no UserInfoActivity is in the activity stack, it opens DefaultPageActivity
 * through the plugin engine; otherwise it posts a MessageEvent with code 577 for subscribers.
 */
package com.weldemex.kuozhi.v3.util.html5.action;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.module.main.mine.UserInfoActivity;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.util.html5.JsAction;
import com.weldemex.kuozhi.v3.util.html5.bean.JsMessage;
import com.weldemex.kuozhi.v3.util.html5.bean.JsUserInfoSet;

import org.greenrobot.eventbus.EventBus;

public class JsUserInfoFilledAction extends JsAction<JsMessage<JsUserInfoSet>> {
    public static final String ACTION = "user-info-filled";

    @Override
    protected void handleAction(AppCompatActivity activity, JsMessage<JsUserInfoSet> jsMessage) {
        // Missing data or an empty name returns here, so the stored name stays unchanged and the
        // activity stays open.
        if (jsMessage.getData() == null || StringUtils.isEmpty(jsMessage.getData().getTruename())) {
            return;
        }
        WeldemexApp.app.loginUser.truename = jsMessage.getData().getTruename();
        activity.finish();
        if (!ActivityUtils.isActivityExistsInStack(UserInfoActivity.class)) {
            WeldemexApp.app.mEngine.runNormalPlugin("DefaultPageActivity", activity, null);
        } else {
            EventBus.getDefault().post(new MessageEvent<>(577));
        }
    }
}
