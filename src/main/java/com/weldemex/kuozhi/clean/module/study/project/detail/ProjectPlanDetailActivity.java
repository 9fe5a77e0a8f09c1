package com.weldemex.kuozhi.clean.module.study.project.detail;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.clean.bean.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Named by ESEventBusIndex with its handler; nothing in the app shows it yet.
 */
public class ProjectPlanDetailActivity extends AppCompatActivity {

    public static void launch(Activity activity, String id, String enterType) {
        activity.startActivity(new Intent(activity, ProjectPlanDetailActivity.class)
                .putExtra("project_plan_id", id).putExtra("enter_type", enterType));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyNessage(MessageEvent messageEvent) {
    }
}
