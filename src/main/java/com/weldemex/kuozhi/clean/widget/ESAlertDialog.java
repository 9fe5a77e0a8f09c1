/*
 * Shows a dialog fragment whose layout comes from getLayoutResId, so a subclass can swap the
 * layout as long as the same four view ids exist. Once the view is made, onViewCreated fills the
 * title and message from the arguments and hands each button's text to bindButton. bindButton
 * either hides the button or wires it to dismiss and then call the matching listener. The
 * listeners live in fields and are looked up on each tap, so the chained setters may be called
 * before or after the dialog is shown.
 */
package com.weldemex.kuozhi.clean.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.weldemex.kuozhi.R;

/**
 * A dialog with a title, a message and two buttons. The arguments "title", "message",
 * "positive_message_id" and "negative_message_id" hold the texts; a button with no text is hidden.
 * A button dismisses the dialog and then calls its listener.
 */
public class ESAlertDialog extends DialogFragment {

    public interface DialogButtonClickListener {
        void onClick(DialogFragment dialog);
    }

    protected TextView mTitle;
    protected TextView mMessage;
    private DialogButtonClickListener mConfirmListener;
    private DialogButtonClickListener mCancelListener;

    public ESAlertDialog setConfirmListener(DialogButtonClickListener mConfirmListener) {
        this.mConfirmListener = mConfirmListener;
        return this;
    }

    public ESAlertDialog setCancelListener(DialogButtonClickListener mCancelListener) {
        this.mCancelListener = mCancelListener;
        return this;
    }

    public int getLayoutResId() {
        return R.layout.policy_upgrade_fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments an empty bundle stands in, so every getString gives null: the title
        // and message show nothing and both buttons are hidden.
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        mTitle = view.findViewById(R.id.tv_dialog_title);
        mMessage = view.findViewById(R.id.tv_dialog_message);
        mTitle.setText(arguments.getString("title"));
        mMessage.setText(arguments.getString("message"));
        bindButton(view.findViewById(R.id.tv_dialog_confirm), arguments.getString("positive_message_id"), true);
        bindButton(view.findViewById(R.id.tv_dialog_cancel), arguments.getString("negative_message_id"), false);
    }

    private void bindButton(TextView button, String text, boolean confirm) {
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(v -> {
            dismiss();
            // The listener is chosen at tap time and receives this fragment, which is already
            // dismissed.
            DialogButtonClickListener listener = confirm ? mConfirmListener : mCancelListener;
            if (listener != null) {
                listener.onClick(this);
            }
        });
    }
}
