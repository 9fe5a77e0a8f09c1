package com.weldemex.kuozhi.clean.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view that shows an icon glyph, such as a toolbar's back arrow.
 */
public class ESNewIconView extends TextView {

    public ESNewIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
