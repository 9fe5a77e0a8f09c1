/*
 * Gives typed access to the join button and six text views of
 * activity_offline_course_confirm_apply_join, which cover the apply counts, place, teacher, time
 * and title. bind looks the seven ids up in the alphabetical order of the fields, inside a
 * labelled block. Any missing id breaks out to a NullPointerException that names it. A caller
 * therefore gets either a full binding or an exception, never a partly filled binding.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;

/**
 * Handles for activity_offline_course_confirm_apply_join: the class's details and the join button.
 */
public final class ActivityOfflineCourseConfirmApplyJoinBinding implements ViewBinding {
  /**
   * The layout root, which getRoot hands out as the view to show.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final TextView tvApplyNum;

  @NonNull
  public final TextView tvApplyTotalNum;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ActivityOfflineCourseConfirmApplyJoinBinding(@NonNull LinearLayout rootView, @NonNull Button btnJoin, @NonNull TextView tvApplyNum, @NonNull TextView tvApplyTotalNum, @NonNull TextView tvPlace, @NonNull TextView tvTeacherName, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.tvApplyNum = tvApplyNum;
    this.tvApplyTotalNum = tvApplyTotalNum;
    this.tvPlace = tvPlace;
    this.tvTeacherName = tvTeacherName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineCourseConfirmApplyJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root that bind expects. If
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_offline_course_confirm_apply_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineCourseConfirmApplyJoinBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing view; if
    // tv_place is absent, for instance, the message ends with id/tv_place.
    missingId: {
      id = R.id.btn_join;
      Button btnJoin = rootView.findViewById(id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.tv_apply_num;
      TextView tvApplyNum = rootView.findViewById(id);
      if (tvApplyNum == null) {
        break missingId;
      }

      id = R.id.tv_apply_total_num;
      TextView tvApplyTotalNum = rootView.findViewById(id);
      if (tvApplyTotalNum == null) {
        break missingId;
      }

      id = R.id.tv_place;
      TextView tvPlace = rootView.findViewById(id);
      if (tvPlace == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = rootView.findViewById(id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even after every
      // id was found.
      return new ActivityOfflineCourseConfirmApplyJoinBinding((LinearLayout) rootView, btnJoin, tvApplyNum, tvApplyTotalNum, tvPlace, tvTeacherName, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
