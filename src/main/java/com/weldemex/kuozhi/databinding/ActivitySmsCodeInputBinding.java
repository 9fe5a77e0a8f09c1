/*
 * Gives typed access to the eight child views of the activity_sms_code_input layout, whose root
 * must be a LinearLayout. Both inflate overloads end in bind. bind looks the views up in a fixed
 * order and throws a NullPointerException naming the first absent id, so a returned binding never
 * holds a null view.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.noober.background.view.BLEditText;

public final class ActivitySmsCodeInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * etNum1 through etNum4 are four separate BLEditText fields, each found under its own id,
   * et_num1 through et_num4. Code handling them in sequence must reach them one field at a time.
   */
  @NonNull
  public final BLEditText etNum1;

  @NonNull
  public final BLEditText etNum2;

  @NonNull
  public final BLEditText etNum3;

  @NonNull
  public final BLEditText etNum4;

  @NonNull
  public final AppCompatImageView ivAppLogo;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView tvMobileText;

  @NonNull
  public final TextView tvResendSms;

  private ActivitySmsCodeInputBinding(@NonNull LinearLayout rootView, @NonNull BLEditText etNum1,
      @NonNull BLEditText etNum2, @NonNull BLEditText etNum3, @NonNull BLEditText etNum4,
      @NonNull AppCompatImageView ivAppLogo, @NonNull LinearLayout llBack,
      @NonNull TextView tvMobileText, @NonNull TextView tvResendSms) {
    this.rootView = rootView;
    this.etNum1 = etNum1;
    this.etNum2 = etNum2;
    this.etNum3 = etNum3;
    this.etNum4 = etNum4;
    this.ivAppLogo = ivAppLogo;
    this.llBack = llBack;
    this.tvMobileText = tvMobileText;
    this.tvResendSms = tvResendSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmsCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The inflater gets parent only for layout
   * params and never attaches, so bind always receives the layout's own root.
   */
  @NonNull
  public static ActivitySmsCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sms_code_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmsCodeInputBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view in the
    // order from et_num1 through tv_resend_sms. Later views are not searched.
    missingId: {
      id = R.id.et_num1;
      BLEditText etNum1 = rootView.findViewById(id);
      if (etNum1 == null) {
        break missingId;
      }

      id = R.id.et_num2;
      BLEditText etNum2 = rootView.findViewById(id);
      if (etNum2 == null) {
        break missingId;
      }

      id = R.id.et_num3;
      BLEditText etNum3 = rootView.findViewById(id);
      if (etNum3 == null) {
        break missingId;
      }

      id = R.id.et_num4;
      BLEditText etNum4 = rootView.findViewById(id);
      if (etNum4 == null) {
        break missingId;
      }

      id = R.id.iv_app_logo;
      AppCompatImageView ivAppLogo = rootView.findViewById(id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.tv_mobile_text;
      TextView tvMobileText = rootView.findViewById(id);
      if (tvMobileText == null) {
        break missingId;
      }

      id = R.id.tv_resend_sms;
      TextView tvResendSms = rootView.findViewById(id);
      if (tvResendSms == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout. The
      // arguments must match the private constructor's order.
      return new ActivitySmsCodeInputBinding((LinearLayout) rootView, etNum1, etNum2, etNum3,
          etNum4, ivAppLogo, llBack, tvMobileText, tvResendSms);
    }
    // Resolves the failing id to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
