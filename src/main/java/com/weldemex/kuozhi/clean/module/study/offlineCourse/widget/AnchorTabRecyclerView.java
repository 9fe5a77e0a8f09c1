package com.weldemex.kuozhi.clean.module.study.offlineCourse.widget;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.adapter.DetailViewPagerAdapter;
import com.weldemex.kuozhi.v3.util.AppUtil;

import java.util.List;

/**
 * Ties tabs to the sections of a RecyclerView as anchors: a tab scrolls its section to the top,
 * and scrolling selects the tab of the section on top.
 */
public class AnchorTabRecyclerView {

    private final Context mContext;
    private boolean mSelectingByScroll;

    public AnchorTabRecyclerView(Context context) {
        mContext = context;
    }

    /**
     * The least height of the last section, so that it too can reach the top: the screen less
     * the collapsed toolbar and the tabs.
     */
    public int getLastHeight() {
        return mContext.getResources().getDisplayMetrics().heightPixels - AppUtil.dp2px(mContext, 88);
    }

    public void buildConfigure(List<String> titles, TabLayout tabLayout, RecyclerView recyclerView, DetailViewPagerAdapter adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!mSelectingByScroll) {
                    layoutManager.scrollToPositionWithOffset(tab.getPosition(), 0);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabSelected(tab);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                TabLayout.Tab tab = tabLayout.getTabAt(layoutManager.findFirstVisibleItemPosition());
                if (tab != null && !tab.isSelected()) {
                    mSelectingByScroll = true;
                    tab.select();
                    mSelectingByScroll = false;
                }
            }
        });
    }
}
