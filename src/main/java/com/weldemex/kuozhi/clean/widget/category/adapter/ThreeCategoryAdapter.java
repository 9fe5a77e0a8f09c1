package com.weldemex.kuozhi.clean.widget.category.adapter;

import android.content.Context;

import com.weldemex.kuozhi.R;

/**
 * The third-level column of the category picker.
 */
public class ThreeCategoryAdapter extends CategoryAdapter {

    public ThreeCategoryAdapter(Context context) {
        super(context, R.color.white);
    }
}
