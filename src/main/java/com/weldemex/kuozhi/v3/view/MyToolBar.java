/*
 * Plain Toolbar subclass whose only constructor takes the XML attributes, so layouts can inflate
 * it.
 */
package com.weldemex.kuozhi.v3.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/**
 * The app's toolbar in include_toolbar_view.
 */
public class MyToolBar extends Toolbar {

    public MyToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
