/*
 * Shows the id of the test paper passed by launch in a single text view under the title 考试.
 */
package com.weldemex.kuozhi.clean.module.study.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The entry of a test paper: names the paper the caller chose.
 */
public class ExamInfoActivity extends AppCompatActivity {

    private static final String TESTPAPER_ID = "testpaper_id";

    public static void launch(Activity activity, int testpaperId) {
        // The id is stored as an int extra, which onCreate reads back with getIntExtra.
        activity.startActivity(new Intent(activity, ExamInfoActivity.class).putExtra(TESTPAPER_ID, testpaperId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("考试");
        TextView text = new TextView(this);
        // If the extra is absent, the default 0 is shown, as "试卷 0".
        text.setText("试卷 " + getIntent().getIntExtra(TESTPAPER_ID, 0));
        setContentView(text);
    }
}
