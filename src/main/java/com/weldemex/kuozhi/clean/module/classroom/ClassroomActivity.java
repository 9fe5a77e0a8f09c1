package com.weldemex.kuozhi.clean.module.classroom;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.clean.bean.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by ESEventBusIndex with its handler; nothing in the app shows it yet.
 */
public class ClassroomActivity extends AppCompatActivity {

    public static void launch(Context context, int classroomId) {
        context.startActivity(new Intent(context, ClassroomActivity.class)
                .putExtra("classroom_id", classroomId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyNessage(MessageEvent messageEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent messageEvent) {
    }
}
