/*
 * Binds the view_offline_course_info_content layout, a LinearLayout holding a CheckBox and a
 * RecyclerView. Inflation always goes through bind, which needs both children present by id and
 * throws NullPointerException naming the first one missing. The binding does no setup on the
 * RecyclerView, so any adapter or layout manager has to be set by the caller.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;

public final class ViewOfflineCourseInfoContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSubscribe;

  /**
   * Found under the id recyclerView; bind only locates it and configures nothing on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ViewOfflineCourseInfoContentBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSubscribe, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cbSubscribe = cbSubscribe;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOfflineCourseInfoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOfflineCourseInfoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; the root is added to it below if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_offline_course_info_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOfflineCourseInfoContentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    // cb_subscribe is checked first, so it is the one named when both children are missing.
    missingId: {
      id = R.id.cb_subscribe;
      CheckBox cbSubscribe = rootView.findViewById(id);
      if (cbSubscribe == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout and throws ClassCastException otherwise.
      return new ViewOfflineCourseInfoContentBinding((LinearLayout) rootView, cbSubscribe,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
