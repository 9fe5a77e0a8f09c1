/*
 * Posts a MessageEvent with the HIDE_TAB_BAR code on the default EventBus, so its subscribers can
 * react; neither the activity nor the message is used.
 */
package com.weldemex.kuozhi.v3.util.html5.action;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.v3.ui.DefaultPageActivity;
import com.weldemex.kuozhi.v3.util.html5.JsAction;

import org.greenrobot.eventbus.EventBus;

public class JsHiddenTabbarAction extends JsAction {

    public static final String ACTION = "hidden-tabbar";

    @Override
    protected void handleAction(AppCompatActivity activity, String message) {
        // event code for hiding the tab bar
        EventBus.getDefault().post(new MessageEvent<>(DefaultPageActivity.HIDE_TAB_BAR));
    }
}
