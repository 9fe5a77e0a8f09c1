/*
 * Holds direct references to the parts of the hw_singlechoice_item layout: a question-stem
 * TextView, a ViewStub for the analysis and an ESRadioGroup for the choices, under a
 * SingleChoiceHomeworkQuestionWidget root. inflate builds the view tree and hands it to bind. bind
 * resolves every child before constructing the binding, so callers get either a complete binding
 * or an exception naming the first missing view.
 */
package com.weldemex.kuozhi.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.clean.widget.ESRadioGroup;
import com.weldemex.kuozhi.homework.R;
import com.weldemex.kuozhi.homework.view.test.SingleChoiceHomeworkQuestionWidget;

public final class HwSinglechoiceItemBinding implements ViewBinding {
  @NonNull
  private final SingleChoiceHomeworkQuestionWidget rootView;

  @NonNull
  public final TextView homeworkQuestionStem;

  @NonNull
  public final ViewStub hwQuetionAnalysis;

  @NonNull
  public final ESRadioGroup hwQuetionChoiceGroup;

  private HwSinglechoiceItemBinding(@NonNull SingleChoiceHomeworkQuestionWidget rootView,
      @NonNull TextView homeworkQuestionStem, @NonNull ViewStub hwQuetionAnalysis,
      @NonNull ESRadioGroup hwQuetionChoiceGroup) {
    this.rootView = rootView;
    this.homeworkQuestionStem = homeworkQuestionStem;
    this.hwQuetionAnalysis = hwQuetionAnalysis;
    this.hwQuetionChoiceGroup = hwQuetionChoiceGroup;
  }

  @Override
  @NonNull
  public SingleChoiceHomeworkQuestionWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static HwSinglechoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwSinglechoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false keeps the view detached; it is added to the
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.hw_singlechoice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwSinglechoiceItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order stem, analysis, choice group. If both the stem and the choice
    // group are missing, the break after the stem check leaves id at R.id.homework_question_stem,
    // so only the stem is reported.
    missingId: {
      id = R.id.homework_question_stem;
      TextView homeworkQuestionStem = rootView.findViewById(id);
      if (homeworkQuestionStem == null) {
        break missingId;
      }

      id = R.id.hw_quetion_analysis;
      ViewStub hwQuetionAnalysis = rootView.findViewById(id);
      if (hwQuetionAnalysis == null) {
        break missingId;
      }

      id = R.id.hw_quetion_choice_group;
      ESRadioGroup hwQuetionChoiceGroup = rootView.findViewById(id);
      if (hwQuetionChoiceGroup == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's root is some other view type.
      return new HwSinglechoiceItemBinding((SingleChoiceHomeworkQuestionWidget) rootView,
          homeworkQuestionStem, hwQuetionAnalysis, hwQuetionChoiceGroup);
    }
    // getResourceName returns the full package:type/entry form, which makes the message identify
    // the exact resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
