/*
 * Gives RecyclerView rows a position-based click callback. addTo() registers an attach listener,
 * and every row view that attaches gets a click listener. That listener looks up the row's adapter
 * position at click time and passes it to whatever listener is set then, so a listener set after
 * rows are shown still receives their clicks.
 */
package com.weldemex.kuozhi.clean.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item clicks for a RecyclerView: each attached row view reports its adapter position.
 */
public class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView mRecyclerView;
    private OnItemClickListener mListener;

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // setOnClickListener replaces any click listener already set on the row view.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(v -> {
                    // Read at click time rather than at attach time, so the position follows
                    // inserts and moves made after the row was shown.
                    int position = mRecyclerView.getChildAdapterPosition(v);
                    if (mListener != null && position != RecyclerView.NO_POSITION) {
                        mListener.onItemClicked(mRecyclerView, position, v);
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        return new ItemClickSupport(recyclerView);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
        return this;
    }
}
