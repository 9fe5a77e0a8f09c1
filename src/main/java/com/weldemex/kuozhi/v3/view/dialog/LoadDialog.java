/*
 * A dialog whose only content is a progress spinner that the back key cannot cancel, so its caller
 * must dismiss it.
 */
package com.weldemex.kuozhi.v3.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A spinner shown while a screen loads.
 */
public class LoadDialog extends Dialog {

    private LoadDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }

    /**
     * This is the only way to get an instance, since the constructor is private; showing the
     * dialog is left to the caller.
     */
    public static LoadDialog create(Context context) {
        return new LoadDialog(context);
    }
}
