package com.weldemex.kuozhi.v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view of the clear-cache row in the settings screen.
 */
public class CleanCacheTextView extends TextView {

    public CleanCacheTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
