/*
 * Shows the details of one offline course class and lets the user apply to join it. `launch`
 * passes the class id and the serialized class in the intent. `onCreate` then reads them in
 * `initData`, which also sets up the join button, before `initView` fills in the text fields. The
 * join button's text, colour and click handler follow the class's apply status string. Only the
 * "enrollAble" and "reset" statuses wire up a click that calls the join service. A successful join
 * broadcasts "join_success" through `MessageEngine` and closes the screen.
 */
package com.weldemex.kuozhi.clean.module.study.offlineCourse.applyJoin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.clean.bean.Success;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourseClass;
import com.weldemex.kuozhi.clean.biz.service.offlineCourse.OfflineCourseServiceImpl;
import com.weldemex.kuozhi.clean.http.BaseSubscriber;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.databinding.ActivityOfflineCourseConfirmApplyJoinBinding;
import com.weldemex.kuozhi.v3.core.MessageEngine;
import com.weldemex.kuozhi.v3.ui.base.ActionBarBaseActivity;
import com.weldemex.kuozhi.v3.util.AppUtil;
import com.weldemex.kuozhi.v3.util.StatusBarUtil;
import com.weldemex.kuozhi.v3.util.ThemeUtil;

public class OfflineCourseConfirmApplyJoinActivity extends ActionBarBaseActivity<ActivityOfflineCourseConfirmApplyJoinBinding, BasePresenter> {
    /**
     * Intent extra keys shared by `launch` and `initData`; both sides must use the same strings.
     */
    public static String EXTRA_OFFLINE_CLASS_ID = "offline_class_id";
    public static String EXTRA_OFFLINE_CLASS = "offline_class";

    private int mCourseClassId;
    private OfflineCourseClass mOfflineCourseClass;

    public static void launch(Context context, int courseClassId, OfflineCourseClass offlineCourseClass) {
        Intent intent = new Intent(context, OfflineCourseConfirmApplyJoinActivity.class);
        intent.putExtra(EXTRA_OFFLINE_CLASS_ID, courseClassId);
        intent.putExtra(EXTRA_OFFLINE_CLASS, offlineCourseClass);
        // `FLAG_ACTIVITY_NEW_TASK` lets this start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setBackMode("返回", "线下课程报名");

        StatusBarUtil.setStatusBarMode(this, true, R.color.white);

        // `initData` must run first, because it loads `mOfflineCourseClass`, and `initView` reads
        // it.
        initData();

        initView();
    }

    private void initView() {
        // With no class in the intent, every text view keeps its layout default.
        if (mOfflineCourseClass != null) {
            getBinding().tvTitle.setText(mOfflineCourseClass.getTitle());
            getBinding().tvTeacherName.setText(mOfflineCourseClass.getTeacherName());
            getBinding().tvTime.setText(String.format("%s 至 %s ", AppUtil.timeStampToDate(mOfflineCourseClass.getStartTime(), "yyyy-MM-dd HH:mm"), AppUtil.timeStampToDate(mOfflineCourseClass.getEndTime(), "yyyy-MM-dd HH:mm")));
            getBinding().tvPlace.setText(mOfflineCourseClass.getPlace());
            getBinding().tvApplyNum.setText(mOfflineCourseClass.getStudentNum() + "");
            // A maximum of "0" means no limit. For example, "30" shows " / 30" and "0" shows " /
            // 不限".
            getBinding().tvApplyTotalNum.setText(String.format(" / %s", StringUtils.equals(mOfflineCourseClass.getMaxStudentNum(), "0") ? "不限" : mOfflineCourseClass.getMaxStudentNum()));
        }

    }

    private void initData() {
        if (getIntent() != null) {
            // Defaults to 0 when the extra is missing, and that 0 would be the id sent to the join
            // service.
            mCourseClassId = getIntent().getIntExtra(EXTRA_OFFLINE_CLASS_ID, 0);
            mOfflineCourseClass = (OfflineCourseClass) getIntent().getSerializableExtra(EXTRA_OFFLINE_CLASS);
            if (mOfflineCourseClass != null) {
                // `setBtnStatus` sets a baseline that the next call mostly overrides. For a status
                // matching no branch below, such as an unknown string, the text stays "确认报名" from
                // here but the colour turns grey and no click handler is attached.
                setBtnStatus(StringUtils.equals(mOfflineCourseClass.getApplyStatus(), "success") || StringUtils.equals(mOfflineCourseClass.getApplyStatus(), "join"));
                setBtnStatusByApplyStatus(mOfflineCourseClass, getBinding().btnJoin);
            }
        }
    }

    /**
     * `true` gives the green "报名成功" look, and `false` gives the theme-coloured "确认报名" look.
     * Neither branch touches the click listener.
     */
    private void setBtnStatus(boolean isSuccess) {
        if (isSuccess) {
            getBinding().btnJoin.setText("报名成功");
            getBinding().btnJoin.setBackgroundColor(getResources().getColor(R.color.color_43BC60));
        } else {
            getBinding().btnJoin.setText("确认报名");
            getBinding().btnJoin.setBackgroundColor(getResources().getColor(ThemeUtil.getThemeColorId(mContext, R.attr.colorPrimary, R.color.primary_color)));
        }
    }

    /**
     * The argument is the class id passed by launch. On success the detail page is told to reload
     * and the activity finishes.
     */
    private void join(int courseClassId) {
        new OfflineCourseServiceImpl()
                .joinOfflineCourseClass(courseClassId)
                .subscribe(new BaseSubscriber<Success>() {
                    @Override
                    public void onNext(Success success) {
                        // `success.result` false is reported the same way as a network or server
                        // error.
                        if (success.result) {
                            setBtnStatus(true);
                            // Only the in-memory copy from the intent is incremented; nothing here
                            // sends it back to the caller.
                            mOfflineCourseClass.setStudentNum(mOfflineCourseClass.getStudentNum() + 1);
                            MessageEngine.getInstance().sendMsg("join_success", null);
                            finish();
                        } else {
                            ToastUtils.showLong("报名失败");
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        ToastUtils.showLong("报名失败");
                    }
                });
    }

    /**
     * 根据状态设置按钮
     */
    private void setBtnStatusByApplyStatus(OfflineCourseClass data, Button btnJoin) {
        // Every call starts from a grey button with no listener. The status checks are independent
        // `if`s on distinct strings, so at most one branch applies on top of that.
        btnJoin.setOnClickListener(null);
        disableApplyButton(btnJoin);
        if (StringUtils.equals(data.getApplyStatus(), "success") || StringUtils.equals(data.getApplyStatus(), "join")) {
            btnJoin.setText("报名成功");
            // "success" and "join" get the enabled colour but no click handler, because
            // enableApplyButton clears it.
            enableApplyButton(btnJoin);
        }
        if (StringUtils.equals(data.getApplyStatus(), "submitted")) {
            btnJoin.setText("审核中");
            disableApplyButton(btnJoin);
        }
        if (StringUtils.equals(data.getApplyStatus(), "enrollAble") || StringUtils.equals(data.getApplyStatus(), "reset")) {
            btnJoin.setText("确认报名");
            enableApplyButton(btnJoin);
            // Must come after enableApplyButton, which removes any listener. This is the only
            // state that can trigger a join.
            btnJoin.setOnClickListener(v -> join(mCourseClassId));
        }
        if (StringUtils.equals(data.getApplyStatus(), "enrollUnable")) {
            btnJoin.setText("名额已满");
            disableApplyButton(btnJoin);
        }
        if (StringUtils.equals(data.getApplyStatus(), "enrollmentEnd")) {
            btnJoin.setText("报名结束");
            disableApplyButton(btnJoin);
        }
        if (StringUtils.equals(data.getApplyStatus(), "enrollmentUnStart")) {
            btnJoin.setText("暂未开始");
            disableApplyButton(btnJoin);
        }
        if (StringUtils.equals(data.getApplyStatus(), "enrollmentUnOpen")) {
            btnJoin.setText("未开启报名");
            disableApplyButton(btnJoin);
        }
        if (StringUtils.equals(data.getApplyStatus(), "rejected")) {
            btnJoin.setText("审核未通过");
            disableApplyButton(btnJoin);
        }
        if (StringUtils.equals(data.getApplyStatus(), "enrollInWeb")) {
            btnJoin.setText("要在web端报名");
            disableApplyButton(btnJoin);

        }
        if (StringUtils.equals(data.getApplyStatus(), "notAvailableForYou")) {
            btnJoin.setText("暂未对您开放");
            disableApplyButton(btnJoin);
        }
    }

    /**
     * Both helpers clear the listener; they differ only in background colour. Any click handler
     * has to be set after calling one of them.
     */
    private void disableApplyButton(Button btn) {
        btn.setOnClickListener(null);
        btn.setBackgroundColor(mContext.getResources().getColor(R.color.disabled3_hint_color));
    }

    private void enableApplyButton(Button btn) {
        btn.setOnClickListener(null);
        // Uses the theme's `colorPrimary`, falling back to `R.color.primary_color` when the theme
        // does not define it.
        btn.setBackgroundColor(mContext.getResources().getColor(ThemeUtil.getThemeColorId(mContext, R.attr.colorPrimary, R.color.primary_color)));
    }
}
