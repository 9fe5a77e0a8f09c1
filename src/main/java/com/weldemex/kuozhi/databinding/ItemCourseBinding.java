/*
 * Holds the views of one course item layout: a LinearLayoutCompat root with a rounded cover image,
 * five text views and two dividers. Callers either use the inflate overloads, which delegate to
 * bind, or call bind on an existing view. bind resolves the eight children by id and creates the
 * instance only when each one is found, so every public field is non-null afterwards.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * View binding class for item_course.xml
 */
public final class ItemCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RoundedImageView rivCover;

  @NonNull
  public final TextView tvCourseTimes;

  @NonNull
  public final TextView tvLessonNum;

  @NonNull
  public final TextView tvRatingNum;

  @NonNull
  public final TextView tvStudentNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  /**
   * Only bind calls this constructor, and only after all eight lookups have returned non-null
   * views.
   */
  private ItemCourseBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RoundedImageView rivCover, @NonNull TextView tvCourseTimes,
      @NonNull TextView tvLessonNum, @NonNull TextView tvRatingNum,
      @NonNull TextView tvStudentNum, @NonNull TextView tvTitle, @NonNull View vDivider1,
      @NonNull View vDivider2) {
    this.rootView = rootView;
    this.rivCover = rivCover;
    this.tvCourseTimes = tvCourseTimes;
    this.tvLessonNum = tvLessonNum;
    this.tvRatingNum = tvRatingNum;
    this.tvStudentNum = tvStudentNum;
    this.tvTitle = tvTitle;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the view passed to bind; when the binding is built through inflate, that is the
    // freshly inflated layout root.
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified layout inflater.
   */
  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified layout inflater.
   */
  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout
    // parameters. The addView below then attaches it only when requested.
    View root = inflater.inflate(R.layout.item_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given view to create an instance of this class.
   */
  @NonNull
  public static ItemCourseBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup sets id before calling findViewById, so whichever check fails first leaves its
    // own id in place for the exception below.
    missingId: {
      id = R.id.riv_cover;
      RoundedImageView rivCover = rootView.findViewById(id);
      if (rivCover == null) {
        break missingId;
      }

      id = R.id.tv_course_times;
      TextView tvCourseTimes = rootView.findViewById(id);
      if (tvCourseTimes == null) {
        break missingId;
      }

      id = R.id.tv_lesson_num;
      TextView tvLessonNum = rootView.findViewById(id);
      if (tvLessonNum == null) {
        break missingId;
      }

      id = R.id.tv_rating_num;
      TextView tvRatingNum = rootView.findViewById(id);
      if (tvRatingNum == null) {
        break missingId;
      }

      id = R.id.tv_student_num;
      TextView tvStudentNum = rootView.findViewById(id);
      if (tvStudentNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider1;
      View vDivider1 = rootView.findViewById(id);
      if (vDivider1 == null) {
        break missingId;
      }

      // v_divider2 is checked last, so it is named in the error only when all seven earlier views
      // were found.
      id = R.id.v_divider2;
      View vDivider2 = rootView.findViewById(id);
      if (vDivider2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after every child is found, so a wrong root
      // type surfaces here as a ClassCastException, after the lookups.
      return new ItemCourseBinding((LinearLayoutCompat) rootView, rivCover, tvCourseTimes,
          tvLessonNum, tvRatingNum, tvStudentNum, tvTitle, vDivider1, vDivider2);
    }
    // With riv_cover present and tv_course_times absent, for example, the block exits at the
    // second check and the message names tv_course_times.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
