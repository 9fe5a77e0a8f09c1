package com.weldemex.kuozhi.clean.module.course;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.clean.bean.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by ESEventBusIndex with its handler; nothing in the app shows it yet.
 */
public class CourseProjectActivity extends AppCompatActivity {

    public static void launch(Context context, int courseId) {
        context.startActivity(new Intent(context, CourseProjectActivity.class)
                .putExtra("course_id", courseId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyMessage(MessageEvent messageEvent) {
    }
}
