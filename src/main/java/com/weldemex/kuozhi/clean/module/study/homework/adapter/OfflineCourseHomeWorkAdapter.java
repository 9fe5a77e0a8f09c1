/*
 * Lists the homework entries of an offline course item in two-line rows. Each row shows the title
 * and the hand-in state.
 */
package com.weldemex.kuozhi.clean.module.study.homework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.clean.bean.mystudy.ProjectPlan;

import java.util.List;

/**
 * The homework of an offline course item: title and whether it was handed in.
 */
public class OfflineCourseHomeWorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * Holds the list the caller passed, not a copy, so the caller's changes show once it notifies.
     */
    private final List<ProjectPlan.ItemsDetailBean.OfflineCourseHomework> mHomeworks;

    public OfflineCourseHomeWorkAdapter(Context context, List<ProjectPlan.ItemsDetailBean.OfflineCourseHomework> homeworks) {
        mContext = context;
        mHomeworks = homeworks;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProjectPlan.ItemsDetailBean.OfflineCourseHomework homework = mHomeworks.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(homework.title);
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText("submitted".equals(homework.status) ? "已提交" : "未提交");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows.
        return mHomeworks == null ? 0 : mHomeworks.size();
    }
}
