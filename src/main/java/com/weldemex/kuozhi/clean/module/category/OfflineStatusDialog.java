/*
 * Bottom-sheet dialog that filters offline courses with two pairs of toggle chips: course state
 * (not started, in progress) and appointment (registered, not registered). It registers with
 * EventBus while started, and a sticky event of type 567 presets the chips each time it registers.
 * Confirm encodes each pair into one string and posts the two-item list with type 568, then
 * dismisses. Reset clears all four chips, and close dismisses without posting anything. Because
 * the preset event is sticky, reopening the dialog reapplies the last posted preset, so toggles
 * that were never confirmed are overwritten.
 */
package com.weldemex.kuozhi.clean.module.category;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.module.base.BaseDialogFragment;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.databinding.DialogOfflineStatusBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 【筛选搜索条件】底部弹窗 线下课程【课程状态】筛选
 * </p>
 */
public class OfflineStatusDialog extends BaseDialogFragment<DialogOfflineStatusBinding, BasePresenter> implements View.OnClickListener {

    /**
     * The fragment manager needs a public no-argument constructor to recreate the dialog.
     */
    public OfflineStatusDialog() {
    }

    @Override
    public void onStart() {
        super.onStart();
        setDialogStyle();
        // onViewCreated runs before onStart, so the binding already exists when the sticky event
        // is delivered during registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEvents();
    }

    private void initEvents() {
        //点击重置
        getBinding().tvReset.setOnClickListener(this);
        //点击确认
        getBinding().tvConfirm.setOnClickListener(this);
        //即将开课
        getBinding().tvNotStart.setOnClickListener(this);
        //开课中
        getBinding().tvInProgress.setOnClickListener(this);
        //无需预约
        getBinding().tvNotRegistered.setOnClickListener(this);
        //预约
        getBinding().tvRegistered.setOnClickListener(this);
        //点击关闭
        getBinding().ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_reset) {
            //点击重置
            getBinding().tvNotStart.setSelected(false);
            getBinding().tvInProgress.setSelected(false);
            getBinding().tvNotRegistered.setSelected(false);
            getBinding().tvRegistered.setSelected(false);
        } else if (view.getId() == R.id.tv_confirm) {
            //点击确认
            List<String> result = new ArrayList<>();
            // Course state encoding: both chips selected gives an empty string, only not-started
            // gives "notStarted", only in-progress gives "inProgress", and neither gives null.
            if (getBinding().tvNotStart.isSelected() && getBinding().tvInProgress.isSelected()) {
                result.add("");
            } else if (getBinding().tvNotStart.isSelected() && !getBinding().tvInProgress.isSelected()) {
                result.add("notStarted");
            } else if (!getBinding().tvNotStart.isSelected() && getBinding().tvInProgress.isSelected()) {
                result.add("inProgress");
            } else {
                result.add(null);
            }
            // Appointment encoding follows the same pattern: both gives an empty string, only
            // registered gives "registered", only not-registered gives "notRegistered", and
            // neither gives null.
            if (getBinding().tvRegistered.isSelected() && getBinding().tvNotRegistered.isSelected()) {
                result.add("");
            } else if (getBinding().tvRegistered.isSelected() && !getBinding().tvNotRegistered.isSelected()) {
                result.add("registered");
            } else if (!getBinding().tvRegistered.isSelected() && getBinding().tvNotRegistered.isSelected()) {
                result.add("notRegistered");
            } else {
                result.add(null);
            }
            // List order is [course state, appointment]. The preset handler reads the same two
            // indexes, so both sides must keep this order.
            EventBus.getDefault().post(new MessageEvent<>(result, 568));
            dismiss();
        } else if (view.getId() == R.id.tv_not_start) {
            //即将开课
            getBinding().tvNotStart.setSelected(!getBinding().tvNotStart.isSelected());
        } else if (view.getId() == R.id.tv_in_progress) {
            //开课中
            getBinding().tvInProgress.setSelected(!getBinding().tvInProgress.isSelected());
        } else if (view.getId() == R.id.tv_not_registered) {
            //无需预约
            getBinding().tvNotRegistered.setSelected(!getBinding().tvNotRegistered.isSelected());
        } else if (view.getId() == R.id.tv_registered) {
            //预约
            getBinding().tvRegistered.setSelected(!getBinding().tvRegistered.isSelected());
        } else if (view.getId() == R.id.iv_close) {
            //点击关闭
            dismiss();
        }
    }

    /**
     * 预选状态
     *
     * @param messageEvent event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageSelectId(MessageEvent<List<String>> messageEvent) {
        // EventBus matches on the MessageEvent class alone because generics are erased, so this
        // type check is the only filter.
        if (messageEvent.getType() == 567) {
            List<String> list = messageEvent.getMessageBody();
            // The preset list must hold at least two items. Index 0 is the course state and index
            // 1 is the appointment.
            String courseState = list.get(0);
            if (courseState == null) {
                getBinding().tvNotStart.setSelected(false);
                getBinding().tvInProgress.setSelected(false);
            } else if (StringUtils.equals(courseState, "notStarted")) {
                getBinding().tvNotStart.setSelected(true);
                getBinding().tvInProgress.setSelected(false);
            } else if (StringUtils.equals(courseState, "inProgress")) {
                getBinding().tvNotStart.setSelected(false);
                getBinding().tvInProgress.setSelected(true);
            } else {//全部
                // Any other non-null value, including the empty string sent when both are chosen,
                // selects both chips.
                getBinding().tvNotStart.setSelected(true);
                getBinding().tvInProgress.setSelected(true);
            }

            String courseApt = list.get(1);
            if (courseApt == null) {
                getBinding().tvNotRegistered.setSelected(false);
                getBinding().tvRegistered.setSelected(false);
            } else if (StringUtils.equals(courseApt, "notRegistered")) {
                getBinding().tvNotRegistered.setSelected(true);
                getBinding().tvRegistered.setSelected(false);
            } else if (StringUtils.equals(courseApt, "registered")) {
                getBinding().tvNotRegistered.setSelected(false);
                getBinding().tvRegistered.setSelected(true);
            } else { //全部
                // As above, any other non-null value selects both appointment chips.
                getBinding().tvNotRegistered.setSelected(true);
                getBinding().tvRegistered.setSelected(true);
            }
        }
    }

    private void setDialogStyle() {
        Window window = getDialog().getWindow();
        //去除dialog默认padding，使dialog横向撑满屏幕
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.BottomSheetDialogAnimation);
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Three quarters of the screen height with integer division; for example, 2400 px gives
        // 1800 px.
        lp.height = ScreenUtils.getScreenHeight() * 3 / 4;
        window.setAttributes(lp);
        //除去Dialog背景,是圆角生效
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //点击外面消失
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    public BasePresenter createPresenter() {
        // The dialog talks only through EventBus, so it creates no presenter.
        return null;
    }
}
