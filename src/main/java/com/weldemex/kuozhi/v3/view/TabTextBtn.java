package com.weldemex.kuozhi.v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text button of the bottom tab bar.
 */
public class TabTextBtn extends TextView {

    public TabTextBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
