/*
 * Wraps the activity_project_plan_detail tree and exposes only its root LinearLayout. No child
 * views are looked up, so binding cannot fail on a missing id.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;

/**
 * Root of activity_project_plan_detail; its screens look their views up by id.
 */
public final class ActivityProjectPlanDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityProjectPlanDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProjectPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns this layout's root, which bind needs. addView then attaches it
    // when attachToParent is set, and the parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_project_plan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProjectPlanDetailBinding bind(@NonNull View rootView) {
    // Only the cast can fail, with a ClassCastException for a root that is not a LinearLayout.
    return new ActivityProjectPlanDetailBinding((LinearLayout) rootView);
  }
}
