// Stands in for DrawableCreator of the BackgroundLibrary (com.noober.background); no registry serves it.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Builds a solid rounded-rectangle drawable.
 */
public class DrawableCreator {

    public static class Builder {
        private final GradientDrawable mDrawable = new GradientDrawable();

        public Builder setCornersRadius(float bottomLeft, float bottomRight, float topLeft, float topRight) {
            mDrawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                    bottomRight, bottomRight, bottomLeft, bottomLeft});
            return this;
        }

        public Builder setSolidColor(int color) {
            mDrawable.setColor(color);
            return this;
        }

        /**
         * Each build call returns this same drawable, whereas BackgroundLibrary builds a new one
         * per call.
         */
        public Drawable build() {
            return mDrawable;
        }
    }
}
