/*
 * Shows a list of offline-course homework items handed over by the caller, without fetching
 * anything. launch puts a title and the item list into the intent; onCreate uses the title for the
 * back-mode bar, and initView reads the list back and gives it to OfflineCourseHomeWorkAdapter in
 * a vertical RecyclerView.
 */
package com.weldemex.kuozhi.clean.module.study.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.mystudy.ProjectPlan;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.clean.module.study.homework.adapter.OfflineCourseHomeWorkAdapter;
import com.weldemex.kuozhi.databinding.ActivityOfflineCourseHomeworkBinding;
import com.weldemex.kuozhi.v3.ui.base.ActionBarBaseActivity;
import com.weldemex.kuozhi.v3.util.StatusBarUtil;

import java.io.Serializable;
import java.util.List;

public class OfflineCourseHomeWorkActivity extends ActionBarBaseActivity<ActivityOfflineCourseHomeworkBinding, BasePresenter> {

    private static String EXTRA_TITLE = "title";
    private static String EXTRA_TASK_INFO = "task_info";

    /**
     * The list is cast to Serializable, so the List implementation the caller passes must itself
     * be Serializable, or this cast throws ClassCastException before the activity starts.
     */
    public static void launch(Context context, String title, List<ProjectPlan.ItemsDetailBean.OfflineCourseHomework> tasks) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TASK_INFO, (Serializable) tasks);
        intent.setClass(context, OfflineCourseHomeWorkActivity.class);
        context.startActivity(intent);
    }

    private RecyclerView mRvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        setBackMode("返回", getIntent().getStringExtra(EXTRA_TITLE));
        initView();
    }

    private void initView() {
        mRvContent = findViewById(R.id.rv_content);
        mRvContent.setLayoutManager(new LinearLayoutManager(mContext));
        // The extra is read back with an unchecked cast to the homework list type, so it relies on
        // launch being the only way this activity gets its TASK_INFO extra.
        mRvContent.setAdapter(new OfflineCourseHomeWorkAdapter(mContext, (List<ProjectPlan.ItemsDetailBean.OfflineCourseHomework>) getIntent().getSerializableExtra(EXTRA_TASK_INFO)));
    }
}
