// Stands in for CoolIndicator (com.coolindicator.sdk), a page-load progress bar; no registry serves it.
package com.coolindicator.sdk;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar that creeps towards 90% from start() and fills and hides on complete().
 */
public class CoolIndicator extends ProgressBar {
    private ValueAnimator mAnimator;

    public CoolIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
        setVisibility(GONE);
    }

    public void start() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        setProgress(0);
        setVisibility(VISIBLE);
        mAnimator = ValueAnimator.ofInt(0, 90).setDuration(3000);
        mAnimator.addUpdateListener(a -> setProgress((int) a.getAnimatedValue()));
        mAnimator.start();
    }

    public void complete() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        setProgress(100);
        setVisibility(GONE);
    }
}
