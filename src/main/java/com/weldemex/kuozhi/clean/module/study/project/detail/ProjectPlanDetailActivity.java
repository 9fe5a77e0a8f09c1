package com.weldemex.kuozhi.clean.module.study.project.detail;

import android.app.Activity;
import android.content.Intent;

import com.weldemex.kuozhi.clean.bean.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A project plan as the project plan list shows it. The enter type ("watch" from the list,
 * "operate" from a page) does not change what shows.
 */
public class ProjectPlanDetailActivity extends OfflineInfoActivity {

    public static void launch(Activity activity, String id, String enterType) {
        activity.startActivity(new Intent(activity, ProjectPlanDetailActivity.class).putExtra(EXTRA_ID, id));
    }

    @Override
    protected String getOfflineType() {
        return "projectPlan";
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyNessage(MessageEvent messageEvent) {
    }
}
