package com.weldemex.kuozhi.clean.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view that shows an icon glyph, such as a row's right arrow.
 */
public class ESIconView extends TextView {

    public ESIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
