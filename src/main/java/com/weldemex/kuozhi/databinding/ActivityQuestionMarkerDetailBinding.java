/*
 * Binds the activity_question_marker_detail layout, exposing its root LinearLayout, the tv_time,
 * question_type and question_number text views and the item_card_pager ViewPager. bind here uses
 * ViewBindings.findChildViewById rather than View.findViewById. All four views must exist or it
 * throws. inflate creates the tree and defers to bind.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldemex.kuozhi.R;

/**
 * Binding of activity_question_marker_detail: the marker's time, the question type and counter, and the question pages.
 */
public final class ActivityQuestionMarkerDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView questionType;

  @NonNull
  public final TextView questionNumber;

  @NonNull
  public final ViewPager itemCardPager;

  private ActivityQuestionMarkerDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTime, @NonNull TextView questionType, @NonNull TextView questionNumber, @NonNull ViewPager itemCardPager) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.questionType = questionType;
    this.questionNumber = questionNumber;
    this.itemCardPager = itemCardPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionMarkerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than the parent. The optional
    // addView comes after.
    View root = inflater.inflate(R.layout.activity_question_marker_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionMarkerDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
    // Lookups run in order, and the first one that returns null breaks to the exception, which
    // names the id still held in id. For example, if question_type and item_card_pager are both
    // missing, only question_type is reported.
    id = R.id.tv_time;
    // findChildViewById searches the root's children and their subtrees but never matches the root
    // itself. It returns null when the root is not a ViewGroup.
    TextView tvTime = ViewBindings.findChildViewById(rootView, id);
    if (tvTime == null) {
      break missingId;
    }

    id = R.id.question_type;
    TextView questionType = ViewBindings.findChildViewById(rootView, id);
    if (questionType == null) {
      break missingId;
    }

    id = R.id.question_number;
    TextView questionNumber = ViewBindings.findChildViewById(rootView, id);
    if (questionNumber == null) {
      break missingId;
    }

    id = R.id.item_card_pager;
    ViewPager itemCardPager = ViewBindings.findChildViewById(rootView, id);
    if (itemCardPager == null) {
      break missingId;
    }

      return new ActivityQuestionMarkerDetailBinding((LinearLayout) rootView, tvTime, questionType, questionNumber, itemCardPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
