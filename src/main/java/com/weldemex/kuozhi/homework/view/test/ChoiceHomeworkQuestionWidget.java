/*
 * Adds nothing to LinearLayout; the (Context, AttributeSet) constructor is what lets layout XML
 * inflate it by tag name.
 */
package com.weldemex.kuozhi.homework.view.test;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of a multiple-choice homework question item.
 */
public class ChoiceHomeworkQuestionWidget extends LinearLayout {

    public ChoiceHomeworkQuestionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
