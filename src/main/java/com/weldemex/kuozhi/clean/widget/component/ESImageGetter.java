/*
 * Html calls getDrawable for each image in the text and at once gets back an empty
 * LevelListDrawable holder, while Glide loads the source asynchronously. When the image arrives,
 * it is scaled to fit the text width and put into the holder as level 1. The TextView's text is
 * then set again, so the spans are laid out with the new bounds.
 */
package com.weldemex.kuozhi.clean.widget.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the images of HTML text into its TextView, scaled down to the view's width, and lays the
 * text out again as each arrives.
 */
public class ESImageGetter implements Html.ImageGetter {

    private final Context mContext;
    private final TextView mTextView;

    public ESImageGetter(Context context, TextView textView) {
        mContext = context;
        mTextView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        LevelListDrawable holder = new LevelListDrawable();
        Glide.with(mContext).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable image, @Nullable Transition<? super Drawable> transition) {
                int width = image.getIntrinsicWidth();
                int height = image.getIntrinsicHeight();
                // Example: a 1200x800 image in a view 600 wide after padding becomes 600x400,
                // since the height is 800*600/1200. A view not yet measured gives max <= 0, so the
                // image keeps its intrinsic size.
                int max = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
                if (max > 0 && width > max) {
                    height = height * max / width;
                    width = max;
                }
                image.setBounds(0, 0, width, height);
                holder.addLevel(1, 1, image);
                holder.setBounds(0, 0, width, height);
                holder.setLevel(1);
                mTextView.setText(mTextView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return holder;
    }
}
