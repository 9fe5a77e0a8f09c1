/*
 * Turns the tab map into rows, one section each, in the map's key order. The row's view type is
 * the section's enum ordinal. The summary section gets the summary layout, and any other section
 * gets the class info layout. Each row's root view takes the course. There are no rows until
 * setData supplies a course, and the last row gets the minimum height.
 */
package com.weldemex.kuozhi.clean.module.study.offlineCourse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.offlineCourse.Extensions;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.widget.detail.ClassInfoView;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.widget.detail.SummaryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The sections of the offline course detail page, one row each in the order of the tab map:
 * the summary and the class list. The last is at least lastHeight high.
 */
public class DetailViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * The keys are copied once, in the map's iteration order. With the presenter's LinkedHashMap
     * that is SUMMARY, then CLASS_INFO.
     */
    private final List<Extensions> mSections;
    private final int mLastHeight;
    /**
     * Null until setData, and getItemCount shows no rows while it is null.
     */
    private OfflineCourse mOfflineCourse;

    public DetailViewPagerAdapter(Context context, HashMap<Extensions, String> tabTitles, int lastHeight) {
        mContext = context;
        mSections = new ArrayList<>(tabTitles.keySet());
        mLastHeight = lastHeight;
    }

    public void setData(OfflineCourse offlineCourse) {
        mOfflineCourse = offlineCourse;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal lets onCreateViewHolder know the section from the view type alone.
        return mSections.get(position).ordinal();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only SUMMARY gets the summary layout; every other section gets the class info layout.
        int layout = viewType == Extensions.SUMMARY.ordinal() ? R.layout.view_offline_course_summary : R.layout.view_offline_course_info_content;
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View section = holder.itemView;
        // Other rows get 0 because holders are reused. With two sections, position 1 gets
        // mLastHeight and position 0 gets 0.
        section.setMinimumHeight(position == mSections.size() - 1 ? mLastHeight : 0);
        // The inflated root must be a SummaryView or a ClassInfoView, since the else branch casts
        // to ClassInfoView.
        if (section instanceof SummaryView) {
            ((SummaryView) section).setData(mOfflineCourse);
        } else {
            ((ClassInfoView) section).setData(mOfflineCourse);
        }
    }

    @Override
    public int getItemCount() {
        // No rows are shown until a course is set; after that there is one row per section.
        return mOfflineCourse == null ? 0 : mSections.size();
    }
}
