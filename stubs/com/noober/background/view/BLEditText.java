// Stands in for BLEditText of the BackgroundLibrary (com.noober.background); no registry serves it.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A plain EditText.
 */
public class BLEditText extends EditText {

    public BLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
