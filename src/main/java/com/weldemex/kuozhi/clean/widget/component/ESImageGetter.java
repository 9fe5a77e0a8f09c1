package com.weldemex.kuozhi.clean.widget.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.weldemex.kuozhi.v3.WeldemexApp;

/**
 * Loads the images of HTML shown in a TextView: each starts empty and, once loaded, is fitted to
 * the view's width and the text laid out again. Paths starting with "/" are on the app's host.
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
        ImageHolder holder = new ImageHolder();
        String url = source != null && source.startsWith("/") ? WeldemexApp.app.host + source : source;
        Glide.with(mContext).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int maxWidth = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                if (maxWidth > 0 && width > maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                resource.setBounds(0, 0, width, height);
                holder.mImage = resource;
                holder.setBounds(0, 0, width, height);
                mTextView.setText(mTextView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return holder;
    }

    private static class ImageHolder extends Drawable {
        Drawable mImage;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (mImage != null) {
                mImage.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
