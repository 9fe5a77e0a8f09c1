/*
 * Binds view_offline_course_summary without inflating it. The caller passes an existing root, and
 * bind finds the certificate_credit_reward view and the tv_audiences, tv_goals and tv_summary text
 * views under it. All four are required. The first one missing raises a NullPointerException
 * naming its id.
 */
package com.weldemex.kuozhi.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.widget.project.CertificateCreditRewardPointView;

/**
 * Handles for view_offline_course_summary, bound by its root SummaryView.
 */
public final class ViewOfflineCourseSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CertificateCreditRewardPointView certificateCreditReward;

  @NonNull
  public final TextView tvAudiences;

  @NonNull
  public final TextView tvGoals;

  @NonNull
  public final TextView tvSummary;

  private ViewOfflineCourseSummaryBinding(@NonNull LinearLayout rootView, @NonNull CertificateCreditRewardPointView certificateCreditReward, @NonNull TextView tvAudiences, @NonNull TextView tvGoals, @NonNull TextView tvSummary) {
    this.rootView = rootView;
    this.certificateCreditReward = certificateCreditReward;
    this.tvAudiences = tvAudiences;
    this.tvGoals = tvGoals;
    this.tvSummary = tvSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOfflineCourseSummaryBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the id of the lookup in progress, so a break carries the failing id to the message
    // after the block.
    missingId: {
      id = R.id.certificate_credit_reward;
      // A view with this id that is not a CertificateCreditRewardPointView fails with a
      // ClassCastException here, not with the missing-id exception.
      CertificateCreditRewardPointView certificateCreditReward = rootView.findViewById(id);
      if (certificateCreditReward == null) {
        break missingId;
      }

      id = R.id.tv_audiences;
      TextView tvAudiences = rootView.findViewById(id);
      if (tvAudiences == null) {
        break missingId;
      }

      id = R.id.tv_goals;
      TextView tvGoals = rootView.findViewById(id);
      if (tvGoals == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = rootView.findViewById(id);
      if (tvSummary == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException in the cast.
      return new ViewOfflineCourseSummaryBinding((LinearLayout) rootView, certificateCreditReward, tvAudiences, tvGoals, tvSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
