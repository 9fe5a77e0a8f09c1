/*
 * Posts a MessageEvent with the SHOW_TAB_BAR code on the default EventBus, the reverse of the
 * hide-tabbar action; neither the activity nor the message is used.
 */
package com.weldemex.kuozhi.v3.util.html5.action;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.v3.ui.DefaultPageActivity;
import com.weldemex.kuozhi.v3.util.html5.JsAction;

import org.greenrobot.eventbus.EventBus;

public class JsShowTabbarAction extends JsAction {
    public static final String ACTION = "show-tabbar";

    @Override
    protected void handleAction(AppCompatActivity activity, String message) {
        // event code for showing the tab bar
        EventBus.getDefault().post(new MessageEvent<>(DefaultPageActivity.SHOW_TAB_BAR));
    }

}
