package com.weldemex.kuozhi.clean.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Notice shown over a page, e.g. when its data failed to load.
 */
public class ESNoticeView extends TextView {

    public ESNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showNoticeText(String text) {
        setText(text);
        setVisibility(VISIBLE);
    }
}
