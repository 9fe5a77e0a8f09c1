/*
 * Binds the answer-card layout: a RelativeLayout root holding a LinearLayout under
 * homework_answer_card_layout and a WeldeMexButton under homework_submit_btn. Both inflate
 * overloads inflate the layout detached and then call bind. bind checks the card container before
 * the button, so when both are missing only the container id is reported. The result exposes the
 * two children as final fields, and getRoot returns the root.
 */
package com.weldemex.kuozhi.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.homework.R;
import com.weldemex.kuozhi.v3.view.WeldeMexButton;

public final class HomeworkAnswerCardLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout homeworkAnswerCardLayout;

  @NonNull
  public final WeldeMexButton homeworkSubmitBtn;

  private HomeworkAnswerCardLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout homeworkAnswerCardLayout,
      @NonNull WeldeMexButton homeworkSubmitBtn) {
    this.rootView = rootView;
    this.homeworkAnswerCardLayout = homeworkAnswerCardLayout;
    this.homeworkSubmitBtn = homeworkSubmitBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkAnswerCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkAnswerCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false; addView runs only when attachToParent is true, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.homework_answer_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkAnswerCardLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The assignment relies on findViewById's generic return type, so a view of another type
      // under this id throws ClassCastException rather than reaching the missing-id path.
      LinearLayout homeworkAnswerCardLayout = rootView.findViewById(R.id.homework_answer_card_layout);
      if (homeworkAnswerCardLayout == null) {
        id = R.id.homework_answer_card_layout;
        break missingId;
      }
      WeldeMexButton homeworkSubmitBtn = rootView.findViewById(R.id.homework_submit_btn);
      if (homeworkSubmitBtn == null) {
        id = R.id.homework_submit_btn;
        break missingId;
      }
      // The root must be a RelativeLayout, or this cast throws ClassCastException after both
      // lookups pass.
      return new HomeworkAnswerCardLayoutBinding((RelativeLayout) rootView,
          homeworkAnswerCardLayout, homeworkSubmitBtn);
    }
    // Maps the int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
