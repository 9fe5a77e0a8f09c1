/*
 * Binds view_ceretificate_credit_reward_point: its root LinearLayout, three section containers
 * (ll_certificate, ll_credit, ll_reward_point), the rl_certificate_list FlexboxLayout and five
 * text views. inflate builds the tree and hands it to bind. bind finds each of the nine views by
 * id in turn. It either returns a binding holding all of them or throws on the first one missing,
 * so a returned binding never has a null field.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.flexbox.FlexboxLayout;

import com.weldemex.kuozhi.R;

/**
 * Handles for view_ceretificate_credit_reward_point: the certificate, reward point and credit
 * sections.
 */
public final class ViewCeretificateCreditRewardPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCertificate;

  @NonNull
  public final LinearLayout llCredit;

  @NonNull
  public final LinearLayout llRewardPoint;

  @NonNull
  public final FlexboxLayout rlCertificateList;

  @NonNull
  public final TextView tvCertificateLabel;

  @NonNull
  public final TextView tvCompleteStandard;

  @NonNull
  public final TextView tvCreditNum;

  @NonNull
  public final TextView tvSingleTask;

  @NonNull
  public final TextView tvTvFinishCourse;

  private ViewCeretificateCreditRewardPointBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCertificate, @NonNull LinearLayout llCredit, @NonNull LinearLayout llRewardPoint, @NonNull FlexboxLayout rlCertificateList, @NonNull TextView tvCertificateLabel, @NonNull TextView tvCompleteStandard, @NonNull TextView tvCreditNum, @NonNull TextView tvSingleTask, @NonNull TextView tvTvFinishCourse) {
    this.rootView = rootView;
    this.llCertificate = llCertificate;
    this.llCredit = llCredit;
    this.llRewardPoint = llRewardPoint;
    this.rlCertificateList = rlCertificateList;
    this.tvCertificateLabel = tvCertificateLabel;
    this.tvCompleteStandard = tvCompleteStandard;
    this.tvCreditNum = tvCreditNum;
    this.tvSingleTask = tvSingleTask;
    this.tvTvFinishCourse = tvTvFinishCourse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCeretificateCreditRewardPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root for bind, while the parent still sets its
    // layout params. The optional addView attaches it and throws if parent is null.
    View root = inflater.inflate(R.layout.view_ceretificate_credit_reward_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCeretificateCreditRewardPointBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in field order, and the first null breaks out, leaving id set to that
    // view's id for the message below. With tv_credit_num and tv_single_task both missing, only
    // tv_credit_num is reported and the later lookups never run.
    missingId: {
      id = R.id.ll_certificate;
      LinearLayout llCertificate = rootView.findViewById(id);
      if (llCertificate == null) {
        break missingId;
      }

      id = R.id.ll_credit;
      LinearLayout llCredit = rootView.findViewById(id);
      if (llCredit == null) {
        break missingId;
      }

      id = R.id.ll_reward_point;
      LinearLayout llRewardPoint = rootView.findViewById(id);
      if (llRewardPoint == null) {
        break missingId;
      }

      id = R.id.rl_certificate_list;
      // findViewById is generic, so a view with this id that is not a FlexboxLayout fails with a
      // ClassCastException at this assignment rather than with the missing-id exception.
      FlexboxLayout rlCertificateList = rootView.findViewById(id);
      if (rlCertificateList == null) {
        break missingId;
      }

      id = R.id.tv_certificate_label;
      TextView tvCertificateLabel = rootView.findViewById(id);
      if (tvCertificateLabel == null) {
        break missingId;
      }

      id = R.id.tv_complete_standard;
      TextView tvCompleteStandard = rootView.findViewById(id);
      if (tvCompleteStandard == null) {
        break missingId;
      }

      id = R.id.tv_credit_num;
      TextView tvCreditNum = rootView.findViewById(id);
      if (tvCreditNum == null) {
        break missingId;
      }

      id = R.id.tv_single_task;
      TextView tvSingleTask = rootView.findViewById(id);
      if (tvSingleTask == null) {
        break missingId;
      }

      id = R.id.tv_tv_finish_course;
      TextView tvTvFinishCourse = rootView.findViewById(id);
      if (tvTvFinishCourse == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The constructor stores each view unchanged.
      return new ViewCeretificateCreditRewardPointBinding((LinearLayout) rootView, llCertificate, llCredit, llRewardPoint, rlCertificateList, tvCertificateLabel, tvCompleteStandard, tvCreditNum, tvSingleTask, tvTvFinishCourse);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
