/*
 * Draws a solid bar under each list row except the last adapter item. getItemOffsets reserves
 * mSize pixels below each such row, and onDraw paints a rectangle of that height into the same
 * gap, inset from the parent's padding by the two margins. The setters change colour, height and
 * insets for later layout and draw passes.
 */
package com.weldemex.kuozhi.v3.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of one colour under each row of a vertical list (orientation 1) but the last, inset by
 * the margins.
 */
public class WeldeMexDivederLine extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    /**
     * Height in pixels of both the reserved gap and the drawn bar, so the two always line up; 1
     * until setSize is called.
     */
    private int mSize = 1;
    private int mMarginLeft;
    private int mMarginRight;

    public WeldeMexDivederLine(int orientation) {
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setSize(int size) {
        mSize = size;
    }

    public void setMarginLeft(int marginLeft) {
        mMarginLeft = marginLeft;
    }

    public void setMarginRight(int marginRight) {
        mMarginRight = marginRight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The last adapter position gets no gap; for example, with 5 items, position 4 keeps a
        // zero bottom offset.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            return;
        }
        outRect.bottom = mSize;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The same last-item test as in getItemOffsets, so no bar is drawn where no gap was
            // reserved.
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            // Example: width 1080, no padding, margins 32 and 16, a child bottom at 200 and mSize
            // 2 give the rectangle from (32, 200) to (1064, 202).
            c.drawRect(parent.getPaddingLeft() + mMarginLeft, child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight() - mMarginRight, child.getBottom() + mSize, mPaint);
        }
    }
}
