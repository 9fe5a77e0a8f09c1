/*
 * Binds live-session items to cards that show the title, the teacher's avatar and name, the
 * duration and the end time, plus a status panel. The panel's colors, label and time text depend
 * on the session's state. convert picks that state by comparing the start and end times with the
 * current clock: not started, live, replay when a replay id is set, or finished. Every render
 * method restyles the same set of views, so the last one called decides a row's look. Load-more
 * paging comes from the LoadMoreModule interface.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.TrainingLive;
import com.weldemex.kuozhi.clean.utils.Constants;
import com.weldemex.kuozhi.clean.utils.TimeUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLLinearLayout;

import java.text.SimpleDateFormat;

import utils.GlideApp;

/**
 * LoadMoreModule 表示要加载更多功能
 */
public class LiveAdapter extends BaseQuickAdapter<TrainingLive, BaseViewHolder> implements LoadMoreModule {

    public LiveAdapter() {
        super(R.layout.item_live);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TrainingLive live) {
        baseViewHolder.setText(R.id.tv_live_title, live.getTitle());
        RoundedImageView ivAvatar = baseViewHolder.getView(R.id.iv_avatar);
        GlideApp.with(getContext())
                .load(live.getTeacher().getMediumAvatar())
                .apply(Constants.IMAGE_AVATAR_OPTION)
                .into(ivAvatar);
        // renderLive is applied first, and the branch below then always calls one render method,
        // which resets every view this call touched.
        renderLive(baseViewHolder, live);
        // Both times are parsed from UTC strings into epoch milliseconds. The clock is read
        // separately in each condition.
        long startTime = TimeUtils.getUTCtoDate(live.getStartDate()).getTime();
        long endTime = TimeUtils.getUTCtoDate(live.getEndDate()).getTime();
        // At the boundaries, a start time equal to now is neither upcoming nor, under the strict
        // test, live, so it falls to replay or finished; an end time equal to now behaves the
        // same. Example: with a start of 10:00 and an end of 11:00, 10:30 gives live, and 11:30
        // with replayId 0 gives finished.
        if (startTime > System.currentTimeMillis()) {
            //未开始
            renderNotStart(baseViewHolder, live);
        } else if (startTime < System.currentTimeMillis()
                && endTime > System.currentTimeMillis()) {
            //直播中
            renderLive(baseViewHolder, live);
        } else if (live.getReplayId() != 0){
            //回放
            renderReplay(baseViewHolder, live);
        } else {
            //已结束
            renderFinish(baseViewHolder, live);
        }
        baseViewHolder.setText(R.id.tv_live_teacher, live.getTeacher().getNickname());
        // The unit 分钟 is appended, so a duration of 45 shows as 45分钟.
        baseViewHolder.setText(R.id.tv_live_duration, live.getDuration() + "分钟");
        // Uses the endTime parsed above, in TIME_FORMAT.
        baseViewHolder.setText(R.id.tv_end_time, TimeUtils.getTime(TimeUtils.TIME_FORMAT, endTime));
    }

    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Required by LoadMoreModule; each call returns a new module that wraps the given adapter.
        return new BaseLoadMoreModule(baseQuickAdapter);
    }


    public void renderLive(@NonNull BaseViewHolder baseViewHolder, TrainingLive live) {
        BLLinearLayout llLive = baseViewHolder.getView(R.id.ll_live_info_layout);
        // The first and third corner radii are 8 dp and the others are 0, converted to pixels for
        // the screen density.
        llLive.setBackground(new DrawableCreator.Builder()
                .setCornersRadius(ConvertUtils.dp2px(8f), 0, ConvertUtils.dp2px(8f), 0)
                .setSolidColor(ColorUtils.getColor(R.color.color_55B179))
                .build());
        TextView tvLiveStatus = baseViewHolder.getView(R.id.tv_live_status);
        tvLiveStatus.setText("直播中");
        tvLiveStatus.setTextColor(ColorUtils.getColor(R.color.white));
        baseViewHolder.setBackgroundResource(R.id.rl_live_info, R.color.color_55B179);
        TextView tvLiveTime = baseViewHolder.getView(R.id.tv_live_time);
        long startTime = TimeUtils.getUTCtoDate(live.getStartDate()).getTime();
        tvLiveTime.setTextColor(ColorUtils.getColor(R.color.white));
        tvLiveTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Live rows show only the start time, without a date, in larger 14 sp white text.
        tvLiveTime.setText(TimeUtils.getTime(TimeUtils.TIME_FORMAT, startTime));
    }

    public void renderReplay(@NonNull BaseViewHolder baseViewHolder, TrainingLive live) {
        BLLinearLayout llLive = baseViewHolder.getView(R.id.ll_live_info_layout);
        llLive.setBackground(new DrawableCreator.Builder()
                .setCornersRadius(ConvertUtils.dp2px(8f), 0, ConvertUtils.dp2px(8f), 0)
                .setSolidColor(ColorUtils.getColor(R.color.color_CBEDD8))
                .build());
        TextView tvLiveStatus = baseViewHolder.getView(R.id.tv_live_status);
        tvLiveStatus.setText("回放");
        tvLiveStatus.setTextColor(ColorUtils.getColor(R.color.color_333333));
        baseViewHolder.setBackgroundResource(R.id.rl_live_info, R.color.color_CBEDD8);
        TextView tvLiveTime = baseViewHolder.getView(R.id.tv_live_time);
        long startTime = TimeUtils.getUTCtoDate(live.getStartDate()).getTime();
        tvLiveTime.setTextColor(ColorUtils.getColor(R.color.color_666666));
        tvLiveTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // Shows month and day above the start time, on two lines, in 10 sp grey text.
        tvLiveTime.setText(String.format("%s\n%s", TimeUtils.getTime(new SimpleDateFormat("MM月dd日"), startTime), TimeUtils.getTime(TimeUtils.TIME_FORMAT, startTime)));
    }

    public void renderNotStart(@NonNull BaseViewHolder baseViewHolder, TrainingLive live) {
        BLLinearLayout llLive = baseViewHolder.getView(R.id.ll_live_info_layout);
        llLive.setBackground(new DrawableCreator.Builder()
                .setCornersRadius(ConvertUtils.dp2px(8f), 0, ConvertUtils.dp2px(8f), 0)
                .setSolidColor(ColorUtils.getColor(R.color.color_55B179))
                .build());
        TextView tvLiveStatus = baseViewHolder.getView(R.id.tv_live_status);
        tvLiveStatus.setText("未开始");
        tvLiveStatus.setTextColor(ColorUtils.getColor(R.color.color_333333));
        // Unlike the other states, the info panel uses a drawable instead of a plain color, while
        // the outer layout shares the live green.
        baseViewHolder.setBackgroundResource(R.id.rl_live_info, R.drawable.bg_item_live_not_start);
        TextView tvLiveTime = baseViewHolder.getView(R.id.tv_live_time);
        long startTime = TimeUtils.getUTCtoDate(live.getStartDate()).getTime();
        tvLiveTime.setTextColor(ColorUtils.getColor(R.color.color_666666));
        tvLiveTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tvLiveTime.setText(String.format("%s\n%s", TimeUtils.getTime(new SimpleDateFormat("MM月dd日"), startTime), TimeUtils.getTime(TimeUtils.TIME_FORMAT, startTime)));
    }

    public void renderFinish(@NonNull BaseViewHolder baseViewHolder, TrainingLive live) {
        BLLinearLayout llLive = baseViewHolder.getView(R.id.ll_live_info_layout);
        llLive.setBackground(new DrawableCreator.Builder()
                .setCornersRadius(ConvertUtils.dp2px(8f), 0, ConvertUtils.dp2px(8f), 0)
                .setSolidColor(ColorUtils.getColor(R.color.color_ECECEC))
                .build());
        TextView tvLiveStatus = baseViewHolder.getView(R.id.tv_live_status);
        tvLiveStatus.setText("已结束");
        tvLiveStatus.setTextColor(ColorUtils.getColor(R.color.color_333333));
        // Finished rows still show the start time in the panel, not the end time; the end time
        // appears separately in tv_end_time.
        baseViewHolder.setBackgroundResource(R.id.rl_live_info, R.color.color_ECECEC);
        TextView tvLiveTime = baseViewHolder.getView(R.id.tv_live_time);
        long startTime = TimeUtils.getUTCtoDate(live.getStartDate()).getTime();
        tvLiveTime.setTextColor(ColorUtils.getColor(R.color.color_666666));
        tvLiveTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tvLiveTime.setText(String.format("%s\n%s", TimeUtils.getTime(new SimpleDateFormat("MM月dd日"), startTime), TimeUtils.getTime(TimeUtils.TIME_FORMAT, startTime)));
    }
}
