package com.weldemex.kuozhi.clean.widget.category.adapter;

import android.content.Context;

import com.weldemex.kuozhi.R;

/**
 * The second-level column of the category picker.
 */
public class TwoCategoryAdapter extends CategoryAdapter {

    public TwoCategoryAdapter(Context context) {
        super(context, R.color.color_EEEEEE);
    }
}
