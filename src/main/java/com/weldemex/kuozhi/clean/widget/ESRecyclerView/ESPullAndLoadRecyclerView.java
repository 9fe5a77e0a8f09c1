/*
 * Stacks a SwipeRefreshLayout that wraps a RecyclerView, with a centred empty notice above it. A
 * pull fires onRefresh, and a downward scroll that reaches the bottom of the list fires
 * onLoadMore. Both set the shared mLoading flag, which blocks further load-more calls until the
 * caller reports the end through setPullLoadMoreCompleted. Nothing shows until the list has an
 * adapter and a layout manager, and here setLinearLayout is the only way to give it one.
 */
package com.weldemex.kuozhi.clean.widget.ESRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldemex.kuozhi.R;

/**
 * A list with pull-to-refresh and, while push refresh is on, loading more at its end. An empty
 * notice stands in for an empty list.
 */
public class ESPullAndLoadRecyclerView extends FrameLayout {

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    private final SwipeRefreshLayout mRefreshLayout;
    private final RecyclerView mRecyclerView;
    private final TextView mEmptyView;
    private PullLoadMoreListener mListener;
    private boolean mPushRefreshEnable = true;
    /**
     * True from the start of a refresh or a load until setPullLoadMoreCompleted, so a load-more
     * cannot start during a refresh either.
     */
    private boolean mLoading;

    public ESPullAndLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRefreshLayout = new SwipeRefreshLayout(context);
        mRefreshLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mEmptyView = new TextView(context);
        mEmptyView.setText(R.string.offline_empty);
        mEmptyView.setTextColor(context.getResources().getColor(R.color.color_999999));
        mEmptyView.setVisibility(GONE);
        // Added after the refresh layout, so the FrameLayout draws it on top of the list.
        addView(mEmptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mRefreshLayout.setOnRefreshListener(() -> {
            mLoading = true;
            if (mListener != null) {
                mListener.onRefresh();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) returning
                // false means the end of the list is in view. Without the mLoading check, each
                // further scroll event at the bottom would ask for another page.
                if (mPushRefreshEnable && !mLoading && dy > 0 && mListener != null && !recyclerView.canScrollVertically(1)) {
                    mLoading = true;
                    mListener.onLoadMore();
                }
            }
        });
    }

    public void setLinearLayout() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setPullRefreshEnable(boolean enable) {
        mRefreshLayout.setEnabled(enable);
    }

    public void setPushRefreshEnable(boolean enable) {
        mPushRefreshEnable = enable;
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mListener = listener;
    }

    /**
     * Ends a refresh or a load.
     */
    public void setPullLoadMoreCompleted() {
        mLoading = false;
        mRefreshLayout.setRefreshing(false);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public void showEmpty(boolean empty) {
        // Only toggles the notice; the list stays in place beneath it.
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
    }
}
