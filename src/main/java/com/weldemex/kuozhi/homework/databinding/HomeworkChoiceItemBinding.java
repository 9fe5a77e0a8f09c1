/*
 * Binds a choice-question item whose root is a ChoiceHomeworkQuestionWidget, exposing a TextView
 * for the question stem, an ESRadioGroup for the choices and a ViewStub for the analysis part.
 * Both inflate overloads inflate the layout detached and then call bind. bind finds the three
 * children in order (stem, choice group, stub) and throws NullPointerException naming the first
 * missing id. Because getRoot returns the widget type itself, callers get the custom root without
 * casting.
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
import com.weldemex.kuozhi.homework.view.test.ChoiceHomeworkQuestionWidget;

public final class HomeworkChoiceItemBinding implements ViewBinding {
  @NonNull
  private final ChoiceHomeworkQuestionWidget rootView;

  @NonNull
  public final TextView homeworkQuestionStem;

  @NonNull
  public final ESRadioGroup homeworkQuetionChoiceGroup;

  @NonNull
  public final ViewStub hwQuetionAnalysis;

  private HomeworkChoiceItemBinding(@NonNull ChoiceHomeworkQuestionWidget rootView,
      @NonNull TextView homeworkQuestionStem, @NonNull ESRadioGroup homeworkQuetionChoiceGroup,
      @NonNull ViewStub hwQuetionAnalysis) {
    this.rootView = rootView;
    this.homeworkQuestionStem = homeworkQuestionStem;
    this.homeworkQuetionChoiceGroup = homeworkQuetionChoiceGroup;
    this.hwQuetionAnalysis = hwQuetionAnalysis;
  }

  @Override
  @NonNull
  public ChoiceHomeworkQuestionWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false; attachToParent then decides whether addView is called, and
    // parent must be non-null when it is.
    View root = inflater.inflate(R.layout.homework_choice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkChoiceItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      TextView homeworkQuestionStem = rootView.findViewById(R.id.homework_question_stem);
      if (homeworkQuestionStem == null) {
        id = R.id.homework_question_stem;
        break missingId;
      }
      ESRadioGroup homeworkQuetionChoiceGroup = rootView.findViewById(R.id.homework_quetion_choice_group);
      if (homeworkQuetionChoiceGroup == null) {
        id = R.id.homework_quetion_choice_group;
        break missingId;
      }
      // The stub must still be in the hierarchy when bind runs, because once inflated it is no
      // longer found under this id as a ViewStub.
      ViewStub hwQuetionAnalysis = rootView.findViewById(R.id.hw_quetion_analysis);
      if (hwQuetionAnalysis == null) {
        id = R.id.hw_quetion_analysis;
        break missingId;
      }
      // A root of any other class throws ClassCastException here after all three lookups pass.
      return new HomeworkChoiceItemBinding((ChoiceHomeworkQuestionWidget) rootView,
          homeworkQuestionStem, homeworkQuetionChoiceGroup, hwQuetionAnalysis);
    }
    // Turns the id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
