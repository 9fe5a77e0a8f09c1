package com.weldemex.kuozhi.clean.module.main.mine.project.item;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The project plan record items of one type; issue 7 fills the screen.
 */
public class ProjectPlanRecordItemActivity extends AppCompatActivity {

    public static void launch(Activity activity, String type, int x, int y) {
        activity.startActivity(new Intent(activity, ProjectPlanRecordItemActivity.class)
                .putExtra("type", type).putExtra("x", x).putExtra("y", y));
    }
}
