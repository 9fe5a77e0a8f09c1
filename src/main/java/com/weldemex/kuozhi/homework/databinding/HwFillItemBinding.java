/*
 * Holds direct references to the parts of the hw_fill_item layout: a question-stem TextView, a
 * LinearLayout for the fill entries and a ViewStub for the analysis, all under a
 * FillHomeworkQuestionWidget root. Both inflate overloads inflate that layout and pass the result
 * to bind. bind looks each child up once and throws if any is absent, so a returned binding never
 * holds a null field.
 */
package com.weldemex.kuozhi.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.homework.R;
import com.weldemex.kuozhi.homework.view.test.FillHomeworkQuestionWidget;

public final class HwFillItemBinding implements ViewBinding {
  /**
   * Typed as the widget rather than a plain View, so getRoot hands it back without a cast.
   */
  @NonNull
  private final FillHomeworkQuestionWidget rootView;

  @NonNull
  public final TextView homeworkQuestionStem;

  @NonNull
  public final LinearLayout hwQuestionFillLayout;

  @NonNull
  public final ViewStub hwQuetionAnalysis;

  private HwFillItemBinding(@NonNull FillHomeworkQuestionWidget rootView,
      @NonNull TextView homeworkQuestionStem, @NonNull LinearLayout hwQuestionFillLayout,
      @NonNull ViewStub hwQuetionAnalysis) {
    this.rootView = rootView;
    this.homeworkQuestionStem = homeworkQuestionStem;
    this.hwQuestionFillLayout = hwQuestionFillLayout;
    this.hwQuetionAnalysis = hwQuetionAnalysis;
  }

  @Override
  @NonNull
  public FillHomeworkQuestionWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static HwFillItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwFillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater use the parent's layout params without
    // attaching; attaching happens separately, only when asked.
    View root = inflater.inflate(R.layout.hw_fill_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwFillItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the missing view. For example, if
    // hw_question_fill_layout is absent, the stem check has passed and id holds
    // R.id.hw_question_fill_layout, which the exception then names.
    missingId: {
      id = R.id.homework_question_stem;
      TextView homeworkQuestionStem = rootView.findViewById(id);
      if (homeworkQuestionStem == null) {
        break missingId;
      }

      id = R.id.hw_question_fill_layout;
      LinearLayout hwQuestionFillLayout = rootView.findViewById(id);
      if (hwQuestionFillLayout == null) {
        break missingId;
      }

      id = R.id.hw_quetion_analysis;
      ViewStub hwQuetionAnalysis = rootView.findViewById(id);
      if (hwQuetionAnalysis == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FillHomeworkQuestionWidget.
      return new HwFillItemBinding((FillHomeworkQuestionWidget) rootView, homeworkQuestionStem,
          hwQuestionFillLayout, hwQuetionAnalysis);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
