/*
 * Binds the question-analysis layout: a RelativeLayout root holding four TextViews and one
 * ImageView, namely the analysis text, its title, an answer icon, and two answer texts. Both
 * inflate overloads inflate the layout detached and then call bind. bind looks up the five
 * children in a fixed order and throws NullPointerException naming the first id it cannot find. A
 * returned binding therefore always holds all five. The fields are final, so each binding stays
 * tied to the views it was built from.
 */
package com.weldemex.kuozhi.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.homework.R;

public final class HomeworkQuestionAnalysisBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hwQuestionAnalysis;

  @NonNull
  public final TextView hwQuestionAnalysisTitle;

  @NonNull
  public final ImageView hwQuestionAnswerIcon;

  @NonNull
  public final TextView hwQuestionMyAnwer;

  @NonNull
  public final TextView hwQuestionRightAnwer;

  private HomeworkQuestionAnalysisBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView hwQuestionAnalysis, @NonNull TextView hwQuestionAnalysisTitle,
      @NonNull ImageView hwQuestionAnswerIcon, @NonNull TextView hwQuestionMyAnwer,
      @NonNull TextView hwQuestionRightAnwer) {
    this.rootView = rootView;
    this.hwQuestionAnalysis = hwQuestionAnalysis;
    this.hwQuestionAnalysisTitle = hwQuestionAnalysisTitle;
    this.hwQuestionAnswerIcon = hwQuestionAnswerIcon;
    this.hwQuestionMyAnwer = hwQuestionMyAnwer;
    this.hwQuestionRightAnwer = hwQuestionRightAnwer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkQuestionAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkQuestionAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; when attachToParent is true, addView attaches it and parent
    // must not be null.
    View root = inflater.inflate(R.layout.homework_question_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkQuestionAnalysisBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in field order. Example: with hw_question_answer_icon and
      // hw_question_right_anwer both missing, the first two lookups pass and the icon lookup
      // breaks out, so only hw_question_answer_icon is reported.
      TextView hwQuestionAnalysis = rootView.findViewById(R.id.hw_question_analysis);
      if (hwQuestionAnalysis == null) {
        id = R.id.hw_question_analysis;
        break missingId;
      }
      TextView hwQuestionAnalysisTitle = rootView.findViewById(R.id.hw_question_analysis_title);
      if (hwQuestionAnalysisTitle == null) {
        id = R.id.hw_question_analysis_title;
        break missingId;
      }
      ImageView hwQuestionAnswerIcon = rootView.findViewById(R.id.hw_question_answer_icon);
      if (hwQuestionAnswerIcon == null) {
        id = R.id.hw_question_answer_icon;
        break missingId;
      }
      TextView hwQuestionMyAnwer = rootView.findViewById(R.id.hw_question_my_anwer);
      if (hwQuestionMyAnwer == null) {
        id = R.id.hw_question_my_anwer;
        break missingId;
      }
      TextView hwQuestionRightAnwer = rootView.findViewById(R.id.hw_question_right_anwer);
      if (hwQuestionRightAnwer == null) {
        id = R.id.hw_question_right_anwer;
        break missingId;
      }
      // The root must be a RelativeLayout; any other type passes all five lookups and then throws
      // ClassCastException on this cast.
      return new HomeworkQuestionAnalysisBinding((RelativeLayout) rootView, hwQuestionAnalysis,
          hwQuestionAnalysisTitle, hwQuestionAnswerIcon, hwQuestionMyAnwer, hwQuestionRightAnwer);
    }
    // getResourceName gives the package:type/entry form of the failing id so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
