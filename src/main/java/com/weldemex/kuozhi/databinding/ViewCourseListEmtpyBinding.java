/*
 * Binds the view_course_list_emtpy layout, a LinearLayout holding an AppCompatImageView and a
 * TextView. The inflate overloads create the layout and pass it to bind. bind finds both children
 * by id and throws NullPointerException naming the first one missing. Callers set the image or
 * text through the public fields after binding.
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

public final class ViewCourseListEmtpyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the id imageView, spelled the same as the field rather than in the underscore
   * style of the other id.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView tvEmptyText;

  private ViewCourseListEmtpyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull TextView tvEmptyText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvEmptyText = tvEmptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCourseListEmtpyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCourseListEmtpyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment, if requested, is done by addView below.
    View root = inflater.inflate(R.layout.view_course_list_emtpy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCourseListEmtpyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    // If imageView is absent the method stops there, and tv_empty_text is never searched.
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_empty_text;
      TextView tvEmptyText = rootView.findViewById(id);
      if (tvEmptyText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ViewCourseListEmtpyBinding((LinearLayout) rootView, imageView, tvEmptyText);
    }
    // The id is resolved against the root view's resources to build a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
