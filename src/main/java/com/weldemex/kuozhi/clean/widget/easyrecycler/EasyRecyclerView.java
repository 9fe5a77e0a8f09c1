/*
 * Adds a RecyclerView, filling the layout, as the single child the SwipeRefreshLayout wraps. The
 * layout manager, adapter and refresh listener are passed straight through to the list or to the
 * refresh layout.
 */
package com.weldemex.kuozhi.clean.widget.easyrecycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A RecyclerView with pull-to-refresh.
 */
public class EasyRecyclerView extends SwipeRefreshLayout {
    private final RecyclerView mRecyclerView;

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * The spinner stays visible after a pull until the caller calls setRefreshing(false).
     */
    public void setRefreshListener(OnRefreshListener listener) {
        setOnRefreshListener(listener);
    }
}
