/*
 * Shows a course's title and its length in hours in two text views looked up after inflation.
 */
package com.weldemex.kuozhi.clean.module.study.offlineCourse.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;

public class SimpleInfoView extends LinearLayout {
    TextView mTvTitle;
    TextView mTvCourseLength;

    public SimpleInfoView(Context context) {
        this(context, null);
    }

    public SimpleInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(Context context) {

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTvTitle = findViewById(R.id.tv_title);
        mTvCourseLength = findViewById(R.id.tv_course_length);
    }

    /**
     * Must be called after onFinishInflate, because both text views are null until then; the time
     * is inserted through %s, so a time of 3 appears as 3 inside the hours label.
     */
    public void setData(OfflineCourse offlineCourse) {
        mTvTitle.setText(offlineCourse.getTitle());
        mTvCourseLength.setText(String.format("课程时长：%s个小时", offlineCourse.getTime()));
    }
}
