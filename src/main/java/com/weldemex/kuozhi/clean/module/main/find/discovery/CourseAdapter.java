/*
 * Binds each TrainingData to an item_course row: the cover is loaded with Glide using the shared
 * course image options, and title, student count, rating, lesson count and duration are written
 * with their unit suffixes.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.seting.TrainingData;
import com.weldemex.kuozhi.clean.utils.Constants;
import com.makeramen.roundedimageview.RoundedImageView;

import utils.GlideApp;

public class CourseAdapter extends BaseQuickAdapter<TrainingData, BaseViewHolder> implements LoadMoreModule {

    public CourseAdapter() {
        super(R.layout.item_course);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TrainingData item) {
        RoundedImageView ivCover = helper.getView(R.id.riv_cover);
        // Loading into the row's cover view on every bind replaces whatever picture a recycled row
        // held.
        GlideApp.with(getContext()).load(item.getPicture()).apply(Constants.IMAGE_COURSE_OPTION).into(ivCover);

        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_student_num, item.getStudentNum() + "人学过");
        helper.setText(R.id.tv_rating_num, item.getEvaluationScore() + "分");
        helper.setText(R.id.tv_lesson_num, item.getTaskNum() + "课时");
        helper.setText(R.id.tv_course_times, item.getAudioVideoDuration() + "分钟");
    }


    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
