/*
 * Binds activity_question_marker_record: the root LinearLayout, the ll_top container and the
 * rv_content RecyclerView. Both views are required. bind looks them up under the root with
 * ViewBindings.findChildViewById and throws naming the first missing id. inflate builds a fresh
 * tree and defers to bind.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldemex.kuozhi.R;

/**
 * Binding of activity_question_marker_record: the all-answered notice and the list of markers.
 */
public final class ActivityQuestionMarkerRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView rvContent;

  private ActivityQuestionMarkerRecordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTop, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.llTop = llTop;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionMarkerRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root for bind. Until the optional
    // addView, the parent is used only for layout params.
    View root = inflater.inflate(R.layout.activity_question_marker_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionMarkerRecordBinding bind(@NonNull View rootView) {
    int id;
    // ll_top is looked up before rv_content, so if both are absent the exception names ll_top.
    missingId: {
    id = R.id.ll_top;
    // The search covers only views below the root, so the root carrying the ll_top id would still
    // count as missing.
    LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
    if (llTop == null) {
      break missingId;
    }

    id = R.id.rv_content;
    RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
    if (rvContent == null) {
      break missingId;
    }

      return new ActivityQuestionMarkerRecordBinding((LinearLayout) rootView, llTop, rvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
