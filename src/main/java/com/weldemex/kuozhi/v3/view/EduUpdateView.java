package com.weldemex.kuozhi.v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view of a row in the about screen.
 */
public class EduUpdateView extends TextView {

    public EduUpdateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
