package com.weldemex.kuozhi.clean.module.study.offlineActivity;

import android.content.Context;
import android.content.Intent;

import com.weldemex.kuozhi.clean.module.study.project.detail.OfflineInfoActivity;

/**
 * An offline activity as the offline activity list shows it.
 */
public class OfflineActivityDetailActivity extends OfflineInfoActivity {

    /**
     * NEW_TASK lets the application context start it.
     */
    public static void launch(Context context, int id) {
        context.startActivity(new Intent(context, OfflineActivityDetailActivity.class)
                .putExtra(EXTRA_ID, String.valueOf(id)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected String getOfflineType() {
        return "offlineActivity";
    }
}
