/*
 * Holds the card's image container, looked up once when the holder is built so adapters can resize
 * it on each bind; a layout without fl_img_container leaves the field null.
 */
package com.weldemex.kuozhi.clean.module.main.find.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;

/**
 * Holder of a discover card whose image container BaseDiscoverDataItemAdapter sizes.
 */
public class BaseDiscoverViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout flImgContainer;

    public BaseDiscoverViewHolder(@NonNull View itemView) {
        super(itemView);
        flImgContainer = itemView.findViewById(R.id.fl_img_container);
    }
}
