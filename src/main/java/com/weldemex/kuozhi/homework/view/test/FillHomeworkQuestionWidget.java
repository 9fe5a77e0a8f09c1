/*
 * A plain LinearLayout subtype whose two-argument constructor allows inflation from layout XML; it
 * adds no behaviour of its own.
 */
package com.weldemex.kuozhi.homework.view.test;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of a fill-in-the-blank homework question item.
 */
public class FillHomeworkQuestionWidget extends LinearLayout {

    public FillHomeworkQuestionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
