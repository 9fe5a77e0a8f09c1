/*
 * Gives typed access to activity_login's send button, phone number box and back area. bind tries
 * the ids btn_send_sms, et_mobile and ll_back in that order. At the first one not found it breaks
 * out of the labelled block, so the exception names that id. When all three are found, it returns
 * a binding over the LinearLayout root.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;

/**
 * Binding for activity_login: the back area, the phone number box and the send button.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSendSms;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final LinearLayout llBack;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnSendSms,
      @NonNull EditText etMobile, @NonNull LinearLayout llBack) {
    this.rootView = rootView;
    this.btnSendSms = btnSendSms;
    this.etMobile = etMobile;
    this.llBack = llBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the layout root rather than the parent; with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_send_sms;
      // Plain findViewById also matches the root view itself, not only its descendants.
      Button btnSendSms = rootView.findViewById(id);
      if (btnSendSms == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, btnSendSms, etMobile, llBack);
    }
    // Only reached through a break, so id is the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
