/*
 * Binds the offline course simple info layout, whose root view serves both as a SimpleInfoView and
 * as a LinearLayout, plus two text views found inside it. The inflate overloads inflate the layout
 * and delegate to bind. bind casts the root, looks up the two text views by id, and returns an
 * instance only if both exist.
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
import com.weldemex.kuozhi.clean.module.study.offlineCourse.widget.SimpleInfoView;

/**
 * View binding class for include_view_offline_course_simple_info_content.xml
 */
public final class IncludeViewOfflineCourseSimpleInfoContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleInfoView simpleInfoView;

  @NonNull
  public final TextView tvCourseLength;

  @NonNull
  public final TextView tvTitle;

  private IncludeViewOfflineCourseSimpleInfoContentBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleInfoView simpleInfoView, @NonNull TextView tvCourseLength,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.simpleInfoView = simpleInfoView;
    this.tvCourseLength = tvCourseLength;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified layout inflater.
   */
  @NonNull
  public static IncludeViewOfflineCourseSimpleInfoContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified layout inflater.
   */
  @NonNull
  public static IncludeViewOfflineCourseSimpleInfoContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so passing attachToParent as true with a null
    // parent is not allowed.
    View root = inflater.inflate(R.layout.include_view_offline_course_simple_info_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given view to create an instance of this class.
   */
  @NonNull
  public static IncludeViewOfflineCourseSimpleInfoContentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The root itself is taken as the SimpleInfoView before any lookup, so a root of another
      // type fails with a ClassCastException, not the missing-view exception. The same object is
      // cast again to LinearLayout when the instance is built, so it must pass both casts.
      SimpleInfoView simpleInfoView = (SimpleInfoView) rootView;

      id = R.id.tv_course_length;
      TextView tvCourseLength = rootView.findViewById(id);
      if (tvCourseLength == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new IncludeViewOfflineCourseSimpleInfoContentBinding((LinearLayout) rootView, simpleInfoView,
          tvCourseLength, tvTitle);
    }
    // If tv_course_length is found but tv_title is not, id equals R.id.tv_title here, and that
    // resource name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
