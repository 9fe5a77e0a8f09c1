/*
 * Binds the activity_offline_course_list layout: its root LinearLayout, the btn_category_list and
 * tv_arrow text views, the ll_btn_category container and the pull-and-load course list. Callers
 * either inflate a new tree or pass an existing root to bind. Both paths end in the same checked
 * lookups and return a binding holding the four views.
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

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.widget.ESRecyclerView.ESPullAndLoadRecyclerView;

/**
 * Handles for activity_offline_course_list: the category bar and the course list.
 */
public final class ActivityOfflineCourseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCategoryList;

  @NonNull
  public final LinearLayout llBtnCategory;

  @NonNull
  public final ESPullAndLoadRecyclerView rvOfflineCourseList;

  @NonNull
  public final TextView tvArrow;

  private ActivityOfflineCourseListBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCategoryList, @NonNull LinearLayout llBtnCategory, @NonNull ESPullAndLoadRecyclerView rvOfflineCourseList, @NonNull TextView tvArrow) {
    this.rootView = rootView;
    this.btnCategoryList = btnCategoryList;
    this.llBtnCategory = llBtnCategory;
    this.rvOfflineCourseList = rvOfflineCourseList;
    this.tvArrow = tvArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout params here. attachToRoot true would make the
    // inflater return the parent instead of this layout's root, so attaching waits for the flag.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_offline_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineCourseListBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so a failed lookup breaks to the exception with that id.
    // Lookups run in field order and stop at the first missing view: with both ll_btn_category and
    // tv_arrow absent, only ll_btn_category is reported.
    int id;
    missingId: {
      id = R.id.btn_category_list;
      TextView btnCategoryList = rootView.findViewById(id);
      if (btnCategoryList == null) {
        break missingId;
      }

      id = R.id.ll_btn_category;
      LinearLayout llBtnCategory = rootView.findViewById(id);
      if (llBtnCategory == null) {
        break missingId;
      }

      id = R.id.rv_offline_course_list;
      ESPullAndLoadRecyclerView rvOfflineCourseList = rootView.findViewById(id);
      if (rvOfflineCourseList == null) {
        break missingId;
      }

      id = R.id.tv_arrow;
      TextView tvArrow = rootView.findViewById(id);
      if (tvArrow == null) {
        break missingId;
      }

      return new ActivityOfflineCourseListBinding((LinearLayout) rootView, btnCategoryList, llBtnCategory, rvOfflineCourseList, tvArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
