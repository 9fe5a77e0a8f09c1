package com.weldemex.kuozhi.clean.widget.category.adapter;

import android.content.Context;

import com.weldemex.kuozhi.R;

/**
 * The first-level column of the category picker.
 */
public class OneCategoryAdapter extends CategoryAdapter {

    public OneCategoryAdapter(Context context) {
        super(context, R.color.color_ECECEC);
    }
}
