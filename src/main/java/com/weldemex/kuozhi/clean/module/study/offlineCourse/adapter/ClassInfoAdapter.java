/*
 * Binds an offline course's classes to rows. Each row shows the title, the teacher and place, and
 * the start and end times. The row picks its open mode and its application label from the class's
 * apply status. The list is the adapter's own copy, replaced by setData.
 */
package com.weldemex.kuozhi.clean.module.study.offlineCourse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourseClass;
import com.weldemex.kuozhi.clean.module.study.offlineClass.OfflineClassDetailActivity;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.applyJoin.OfflineCourseConfirmApplyJoinActivity;
import com.weldemex.kuozhi.v3.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The classes of an offline course. A row opens the class's items (to work on them once joined,
 * else to look); its application label opens the application.
 */
public class ClassInfoAdapter extends RecyclerView.Adapter<ClassInfoAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Never null. setData is the only place that changes it.
     */
    private final List<OfflineCourseClass> mClasses = new ArrayList<>();

    public ClassInfoAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list empties the rows instead of failing.
     */
    public void setData(List<OfflineCourseClass> classes) {
        mClasses.clear();
        if (classes != null) {
            mClasses.addAll(classes);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_offline_course_class, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OfflineCourseClass courseClass = mClasses.get(position);
        holder.tvTitle.setText(courseClass.getTitle());
        // The pattern gives two lines, "teacher  place" then "start 至 end", with times as
        // yyyy-MM-dd HH:mm.
        holder.tvInfo.setText(String.format("%s  %s\n%s 至 %s", courseClass.getTeacherName(), courseClass.getPlace(),
                AppUtil.timeStampToDate(courseClass.getStartTime(), "yyyy-MM-dd HH:mm"),
                AppUtil.timeStampToDate(courseClass.getEndTime(), "yyyy-MM-dd HH:mm")));
        // Both "success" and "join" count as joined. StringUtils.equals is null-safe, so a null
        // status is simply not joined.
        boolean joined = StringUtils.equals(courseClass.getApplyStatus(), "success") || StringUtils.equals(courseClass.getApplyStatus(), "join");
        // A joined class opens in OPERATE mode; any other status opens in WATCH mode.
        holder.itemView.setOnClickListener(v -> OfflineClassDetailActivity.launch(mContext, String.valueOf(courseClass.getId()),
                joined ? OfflineClassDetailActivity.OPERATE : OfflineClassDetailActivity.WATCH));
        // Joined reads 已报名, "submitted" reads 审核中, and everything else, null included, reads 报名.
        holder.tvApply.setText(joined ? "已报名" : StringUtils.equals(courseClass.getApplyStatus(), "submitted") ? "审核中" : "报名");
        // The label opens the application page with the class and its id whatever the status.
        holder.tvApply.setOnClickListener(v -> OfflineCourseConfirmApplyJoinActivity.launch(mContext, courseClass.getId(), courseClass));
    }

    @Override
    public int getItemCount() {
        return mClasses.size();
    }

    /**
     * Looks up the three text views once per holder, so each bind reuses them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvInfo;
        final TextView tvApply;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvInfo = itemView.findViewById(R.id.tv_info);
            tvApply = itemView.findViewById(R.id.tv_apply);
        }
    }
}
