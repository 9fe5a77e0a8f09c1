/*
 * Lists a user's answer records for the pop-up questions of one course task. launch passes the
 * task's id and title, and onCreate sets up the list before reading them. The order matters:
 * initData calls mAdapter.setTaskId, so initView must create the adapter first. The presenter
 * loads the result and passes it to showRecord, which fills the adapter and toggles the top area.
 */
package com.weldemex.kuozhi.clean.module.course.question.marker.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.CourseTask;
import com.weldemex.kuozhi.clean.bean.question.marker.QuestionMarkerResult;
import com.weldemex.kuozhi.clean.module.course.question.marker.record.adapter.QuestionMarkerRecordAdapter;
import com.weldemex.kuozhi.databinding.ActivityQuestionMarkerRecordBinding;
import com.weldemex.kuozhi.v3.ui.base.ActionBarBaseActivity;
import com.weldemex.kuozhi.v3.util.ThemeUtil;
import com.weldemex.kuozhi.v3.view.WeldeMexDivederLine;

public class QuestionMarkerRecordActivity extends ActionBarBaseActivity<ActivityQuestionMarkerRecordBinding, QuestionMarkerRecordContract.Presenter> implements QuestionMarkerRecordContract.View {

    private static String EXTRA_TASK_ID = "task_id";
    private static final String EXTRA_TASK_TITLE = "task_title";

    private int mTaskId;
    private String mTitle;
    private QuestionMarkerRecordAdapter mAdapter;

    public static void launch(Context context, CourseTask courseTask) {
        Intent intent = new Intent(context, QuestionMarkerRecordActivity.class);
        // The id and title are sent as separate extras, so the record screen needs no task object.
        intent.putExtra(EXTRA_TASK_ID, courseTask.id);
        intent.putExtra(EXTRA_TASK_TITLE, courseTask.title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        // mContext comes from the base activity.
        getBinding().rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new QuestionMarkerRecordAdapter(this);
        WeldeMexDivederLine weldemexDivederLine = new WeldeMexDivederLine(LinearLayoutManager.VERTICAL);
        weldemexDivederLine.setColor(getResources().getColor(R.color.color_EEEEEE));
        // The divider thickness is 1dp, converted to pixels for the current screen density.
        weldemexDivederLine.setSize(ConvertUtils.dp2px(1));
        getBinding().rvContent.addItemDecoration(weldemexDivederLine);
        getBinding().rvContent.setAdapter(mAdapter);
    }

    private void initData() {
        if (getIntent() != null) {
            mTaskId = getIntent().getIntExtra(EXTRA_TASK_ID, 0);
            // If the title extra is missing, mTitle is null, and that null goes to setBackMode as
            // the toolbar title.
            mTitle = getIntent().getStringExtra(EXTRA_TASK_TITLE);
        }
        setBackMode("返回", mTitle);
        mPresenter = new QuestionMarkerRecordPresenter(this, mTaskId);
        mPresenter.subscribe();
        // The adapter receives the same task id that the presenter loads records for.
        mAdapter.setTaskId(mTaskId);
    }


    @Override
    protected int getToolBarBackgroundColor() {
        return ThemeUtil.getThemeColorId(this, R.attr.colorPrimary, R.color.primary_color);
    }

    @Override
    public void showRecord(QuestionMarkerResult result) {
        // The top area is shown only when the result reports the task as finished. Otherwise it is
        // removed from the layout.
        getBinding().llTop.setVisibility(result.isFinished() ? View.VISIBLE : View.GONE);
        // The null check skips setData if the adapter has not been created.
        if (mAdapter != null) {
            mAdapter.setData(result);
        }
    }
}
