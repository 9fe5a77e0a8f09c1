/*
 * Behaves exactly like LinearLayout; its constructor taking Context and AttributeSet makes it
 * usable as an XML layout tag.
 */
package com.weldemex.kuozhi.homework.view.test;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of a single-choice homework question item.
 */
public class SingleChoiceHomeworkQuestionWidget extends LinearLayout {

    public SingleChoiceHomeworkQuestionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
