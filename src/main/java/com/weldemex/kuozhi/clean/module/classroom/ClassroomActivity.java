package com.weldemex.kuozhi.clean.module.classroom;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.clean.bean.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by ESEventBusIndex with its handler; nothing in the app shows it yet.
 */
public class ClassroomActivity extends AppCompatActivity {

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyNessage(MessageEvent messageEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent messageEvent) {
    }
}
