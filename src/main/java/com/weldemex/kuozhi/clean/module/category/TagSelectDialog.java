/*
 * Bottom-sheet dialog that lists tag groups through TagSelectAdapter and returns the chosen child
 * tag ids. Two event ids come from the constructor arguments. While started, the dialog is
 * registered with EventBus, and a sticky event whose type equals the push id fills the list.
 * Confirm collects the ids of selected child tags, posts them with the send id and dismisses.
 * Reset clears selections in place, and tapping the label area dismisses without posting.
 * Selection flags are kept on the TrainingTag objects taken from the sticky event, so they stay
 * set in those objects after the dialog closes.
 */
package com.weldemex.kuozhi.clean.module.category;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.bean.TrainingTag;
import com.weldemex.kuozhi.clean.module.base.BaseDialogFragment;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.databinding.DialogTagSelectBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 【培训分类】->【标签选择】目录弹窗
 * </p>
 */
public class TagSelectDialog extends BaseDialogFragment<DialogTagSelectBinding, BasePresenter> implements TagSelectContract.View {
    /**
     * Created in initView. Reset and confirm both read its data.
     */
    private TagSelectAdapter mAdapter;
    /**
     * 发送事件ID
     */
    private int mSendMessageEventId;
    /**
     * push事件Id
     */
    private int mPushMessageEventId;

    /**
     * Used by the fragment manager when it re-creates the dialog; the ids come back from the
     * arguments.
     */
    public TagSelectDialog() {
    }

    /**
     * Both ids come from the caller and are kept in the arguments. The push id picks which sticky
     * event fills the list, and the send id tags the confirmed result.
     */
    public TagSelectDialog(int sendMessageEventId, int pushMessageEventId) {
        // Kept in the arguments because they survive recreation, whereas plain fields would be
        // lost.
        Bundle arguments = new Bundle();
        arguments.putInt("sendMessageEventId", sendMessageEventId);
        arguments.putInt("pushMessageEventId", pushMessageEventId);
        setArguments(arguments);
    }

    @Override
    public void onStart() {
        super.onStart();
        setDialogStyle();
        // onViewCreated runs before onStart, so the ids and the adapter already exist when the
        // sticky event is delivered during registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return new TagSelectPresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws when no arguments were set, which is the case if the no-argument
        // constructor is used directly. A missing key reads as 0.
        mSendMessageEventId = requireArguments().getInt("sendMessageEventId");
        mPushMessageEventId = requireArguments().getInt("pushMessageEventId");
        initView();
        initEvent();
    }

    /**
     * The contract's view callbacks do nothing in this dialog.
     */
    @Override
    public void close() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showToast(int resId) {

    }

    private void initView() {
        mAdapter = new TagSelectAdapter();
        getBinding().rvTags.setLayoutManager(new LinearLayoutManager(getActivity()));
        int spaceTop = ConvertUtils.dp2px(16);
        getBinding().rvTags.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds a 16 dp gap above every row except position 0, so the first group sits
                // flush at the top.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = spaceTop;
                }
            }
        });
        getBinding().rvTags.setAdapter(mAdapter);
    }

    private void initEvent() {
        //重置标签选中状态
        getBinding().tvReset.setOnClickListener(v -> mAdapter.resetTagSelected());
        //点击确定
        getBinding().tvConfirm.setOnClickListener(v -> {
            List<Integer> list = new ArrayList<>();
            // Only child tags are checked, so group ids are never sent. If nothing is selected, an
            // empty list is still posted.
            for (TrainingTag trainingTag : mAdapter.getData()) {
                if (trainingTag.getTags() != null && trainingTag.getTags().size() > 0) {
                    for (TrainingTag tag : trainingTag.getTags()) {
                        if (tag.isSelected()) {
                            list.add(tag.getId());
                        }
                    }
                }
            }
            EventBus.getDefault().post(new MessageEvent<>(list, mSendMessageEventId));
            dismiss();
        });
        //点击关闭
        getBinding().rlLabel.setOnClickListener(v -> dismiss());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageSelectId(MessageEvent<List<TrainingTag>> messageEvent) {
        // Generics are erased, so any MessageEvent reaches this handler and the push id is the
        // only filter.
        if (messageEvent.getType() == mPushMessageEventId) {
            // The event's own tag objects are handed to the adapter, so chip taps change that list
            // directly.
            mAdapter.setList(messageEvent.getMessageBody());
        }
    }

    private void setDialogStyle() {
        Window window = getDialog().getWindow();
        //去除dialog默认padding，使dialog横向撑满屏幕
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.BottomSheetDialogAnimation);
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Three quarters of the screen height with integer division, as in the status dialog.
        lp.height = ScreenUtils.getScreenHeight() * 3 / 4;
        window.setAttributes(lp);
        //除去Dialog背景,使圆角生效
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //点击外面消失
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

}
