/*
 * Hosts the detail tabs of an offline course. Once given a TabLayout and a map of tab titles, it
 * builds an AnchorTabRecyclerView that ties the tabs to the RecyclerView from the inflated layout,
 * plus a DetailViewPagerAdapter that later receives the course. setTabView must run before
 * setData, because course data is forwarded only once the adapter exists.
 */
package com.weldemex.kuozhi.clean.module.study.offlineCourse.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.offlineCourse.Extensions;
import com.weldemex.kuozhi.clean.bean.offlineCourse.OfflineCourse;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.adapter.DetailViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DetailView extends FrameLayout {
    private Context mContext;
    RecyclerView mRecyclerView;
    private AnchorTabRecyclerView mAnchorTabRecyclerView;
    private DetailViewPagerAdapter mAdapter;

    public DetailView(Context context) {
        this(context, null);
    }

    public DetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    /**
     * Runs from onFinishInflate, so the recyclerView child is looked up only after the XML
     * children are attached.
     */
    private void init() {
        mRecyclerView = findViewById(R.id.recyclerView);
    }

    public void setTabView(TabLayout tabLayout, HashMap<Extensions, String> tabTitleMap) {
        // Only the first call configures anything; later calls return at once and keep the first
        // tab set and adapter.
        if (mAnchorTabRecyclerView != null) return;
        mAnchorTabRecyclerView = new AnchorTabRecyclerView(mContext);
        mAdapter = new DetailViewPagerAdapter(mContext, tabTitleMap, mAnchorTabRecyclerView.getLastHeight());

        mAnchorTabRecyclerView.buildConfigure(getTabTitles(tabTitleMap), tabLayout, mRecyclerView, mAdapter);
    }

    public void setData(OfflineCourse offlineCourse) {
        // If setTabView has not yet created the adapter, the course is silently dropped.
        if (mAdapter != null) {
            mAdapter.setData(offlineCourse);
        }
    }

    /**
     * Titles follow the HashMap's iteration order, which the map type itself does not fix.
     */
    private List<String> getTabTitles(HashMap<Extensions, String> tabTitleMap) {
        return new ArrayList<>(tabTitleMap.values());
    }
}
