/*
 * Shows the items in Android's built-in two-line row, with the title on the first line and the
 * time range, place and homework count on the second. The adapter keeps its own list, filled once
 * in the constructor and emptied only by clearData(). Whether rows respond to clicks is fixed at
 * construction from the enter type.
 */
package com.weldemex.kuozhi.clean.module.study.project.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.clean.bean.mystudy.ProjectPlan;
import com.weldemex.kuozhi.clean.module.study.homework.OfflineCourseHomeWorkActivity;
import com.weldemex.kuozhi.clean.module.study.offlineClass.OfflineClassDetailActivity;
import com.weldemex.kuozhi.v3.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a class or plan: title, time, place and homework count. Entered to operate, an
 * item with homework opens its homework list; entered to watch, rows only show.
 */
public class ProjectPlanDetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IBaseProjectPlanDetailAdapter {

    private final Context mContext;
    /**
     * The adapter's own list, so clearData() empties only this copy and never the list the caller
     * passed in.
     */
    private final List<ProjectPlan.ItemsDetailBean> mItems = new ArrayList<>();
    private final boolean mOperate;

    public ProjectPlanDetailListAdapter(Context context, List<ProjectPlan.ItemsDetailBean> items, String enterType) {
        mContext = context;
        // Null items leave the adapter empty rather than failing.
        if (items != null) {
            mItems.addAll(items);
        }
        // Only a value equal to OfflineClassDetailActivity.OPERATE enables clicks, and null or any
        // other enter type gives watch mode.
        mOperate = OfflineClassDetailActivity.OPERATE.equals(enterType);
    }

    @Override
    public void clearData() {
        mItems.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract; views are
        // looked up by id on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProjectPlan.ItemsDetailBean item = mItems.get(position);
        // Null homeworks count as zero, which also hides the "作业 n" suffix on the second line and
        // leaves the row without a click.
        int homeworks = item.homeworks == null ? 0 : item.homeworks.size();
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(item.title);
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(String.format("%s 至 %s  %s%s",
                AppUtil.timeStampToDate(item.startTime, "MM-dd HH:mm"), AppUtil.timeStampToDate(item.endTime, "MM-dd HH:mm"),
                item.place == null ? "" : item.place, homeworks > 0 ? "  作业 " + homeworks : ""));
        // Null is set explicitly in the other case because row views are recycled, and a view once
        // bound to an item with homework would otherwise keep that item's listener.
        holder.itemView.setOnClickListener(mOperate && homeworks > 0
                ? v -> OfflineCourseHomeWorkActivity.launch(mContext, item.title, item.homeworks) : null);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
