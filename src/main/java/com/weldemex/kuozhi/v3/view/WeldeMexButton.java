package com.weldemex.kuozhi.v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The app's button, used for the homework submit buttons.
 */
public class WeldeMexButton extends Button {

    public WeldeMexButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
