package com.weldemex.kuozhi.clean.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * Radio group holding the choices of a homework question.
 */
public class ESRadioGroup extends RadioGroup {

    public ESRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
