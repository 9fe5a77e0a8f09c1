package com.weldemex.kuozhi.clean.module.study.offlineActivity;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The detail of one offline activity; issue 7 fills the screen.
 */
public class OfflineActivityDetailActivity extends AppCompatActivity {

    public static void launch(Context context, int id) {
        context.startActivity(new Intent(context, OfflineActivityDetailActivity.class)
                .putExtra("offline_activity_id", id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
