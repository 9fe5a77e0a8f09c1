/*
 * Wraps TextWatcher so callers supply only the afterTextChanged step, as a one-method lambda.
 */
package com.weldemex.kuozhi.v3.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Input helpers for edit boxes.
 */
public class InputUtils {

    public interface OnTextChanged {
        void afterTextChanged(Editable s);
    }

    /**
     * Calls listener after each change of the box's text.
     */
    public static void addTextChangedListener(EditText editText, OnTextChanged listener) {
        // Each call attaches a new watcher, so calling it twice on one box runs both listeners.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only this callback is forwarded; the other two do nothing.
                listener.afterTextChanged(s);
            }
        });
    }
}
