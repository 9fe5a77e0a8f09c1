package com.weldemex.kuozhi.clean.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that holds a panel of the mine page.
 */
public class ESShadowLayout extends FrameLayout {

    public ESShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
