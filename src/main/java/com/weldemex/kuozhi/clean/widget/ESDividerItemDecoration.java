package com.weldemex.kuozhi.clean.widget;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * The RecyclerView library's divider under the app's name.
 */
public class ESDividerItemDecoration extends DividerItemDecoration {

    public ESDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
