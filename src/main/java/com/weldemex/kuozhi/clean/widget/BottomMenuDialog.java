/*
 * Builds a bottom sheet with one centred text row for each entry of SPEEDS, and tags each row with
 * its speed. Tapping a row closes the sheet and then hands that speed to the listener given
 * through setOnClickListener. setSpeed colours the row whose tag equals the given speed.
 */
package com.weldemex.kuozhi.clean.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.weldemex.kuozhi.R;

import utils.ConvertUtils;

/**
 * A bottom sheet of playback speeds; a tap hands the speed to the listener and closes the sheet.
 */
public class BottomMenuDialog extends BottomSheetDialog {

    /**
     * Rows appear in this order, and Float.toString gives their labels, so 0.5f reads "0.5x" and
     * 2.0f reads "2.0x".
     */
    private static final float[] SPEEDS = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f};

    private final LinearLayout mList;
    private OnSpeedClickListener mListener;

    public interface OnSpeedClickListener {
        void onClick(float speed);
    }

    public BottomMenuDialog(Context context) {
        super(context);
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        for (float speed : SPEEDS) {
            TextView item = new TextView(context);
            item.setText(speed + "x");
            // setSpeed compares against this boxed speed.
            item.setTag(speed);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(16);
            item.setPadding(0, ConvertUtils.dp2px(14), 0, ConvertUtils.dp2px(14));
            item.setOnClickListener(v -> {
                // The listener is read at tap time, so one set after construction still gets the
                // call.
                dismiss();
                if (mListener != null) {
                    mListener.onClick(speed);
                }
            });
            mList.addView(item);
        }
        setContentView(mList);
    }

    public void setOnClickListener(OnSpeedClickListener listener) {
        mListener = listener;
    }

    /**
     * Marks the speed in use.
     */
    public void setSpeed(float speed) {
        for (int i = 0; i < mList.getChildCount(); i++) {
            TextView item = (TextView) mList.getChildAt(i);
            // An exact float match works because both sides come from the same literals; a speed
            // not in SPEEDS, such as 1.1f, leaves every row in 333333.
            boolean current = (float) item.getTag() == speed;
            item.setTextColor(getContext().getResources().getColor(current ? R.color.primary_color : R.color.color_333333));
        }
    }
}
