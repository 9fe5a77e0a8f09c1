/*
 * Lists offline courses in rows, each with a cover, a title and a length in hours. setData
 * replaces the adapter's own copy of the courses. A tap opens the course detail by the course id.
 */
package com.weldemex.kuozhi.clean.module.study.offlineCourse.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.OfflineCourseDetailActivity;
import com.weldemex.kuozhi.clean.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import utils.GlideApp;

/**
 * Offline course rows (cover, title, length); a row opens the course.
 */
public class OfflineCourseListAdapter extends RecyclerView.Adapter<OfflineCourseListAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Never null; setData copies into it, so later changes to the caller's list do not reach the
     * rows.
     */
    private final List<OfflineCourse> mCourses = new ArrayList<>();

    public OfflineCourseListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Clears, then adds and redraws, so a null list empties the rows.
     */
    public void setData(List<OfflineCourse> courses) {
        mCourses.clear();
        if (courses != null) {
            mCourses.addAll(courses);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_offline_course, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OfflineCourse course = mCourses.get(position);
        // A missing cover passes null to Glide instead of dereferencing it.
        GlideApp.with(mContext).load(course.getCover() == null ? null : course.getCover().middle)
                .apply(Constants.IMAGE_COURSE_OPTION).into(holder.ivCover);
        holder.tvTitle.setText(course.getTitle());
        // The time is joined into the pattern as it stands, so 3 reads "3个小时".
        holder.tvInfo.setText(String.format("%s个小时", course.getTime()));
        // The lambda captures this course, so a reused row opens the course it shows now.
        holder.itemView.setOnClickListener(v -> OfflineCourseDetailActivity.launch(mContext, course.getId()));
    }

    @Override
    public int getItemCount() {
        return mCourses.size();
    }

    /**
     * Looks up the cover, title and info views once per holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivCover;
        final TextView tvTitle;
        final TextView tvInfo;

        ViewHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvInfo = itemView.findViewById(R.id.tv_info);
        }
    }
}
