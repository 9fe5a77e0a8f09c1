/*
 * Holds typed references to the views of the dialog_training_category layout: a close icon, a
 * text, and two RecyclerViews named left and right, under a BLLinearLayout root. inflate builds
 * the view tree and passes its root to bind. bind resolves the four child views by id and either
 * returns a fully set binding or throws an exception naming the first missing view.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.noober.background.view.BLLinearLayout;

public final class DialogTrainingCategoryBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rvLeftCategory;

  @NonNull
  public final RecyclerView rvRightCategory;

  @NonNull
  public final TextView tvAllClassify;

  private DialogTrainingCategoryBinding(@NonNull BLLinearLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull RecyclerView rvLeftCategory,
      @NonNull RecyclerView rvRightCategory, @NonNull TextView tvAllClassify) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvLeftCategory = rvLeftCategory;
    this.rvRightCategory = rvRightCategory;
    this.tvAllClassify = tvAllClassify;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrainingCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrainingCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; a given parent only supplies layout params, and
    // attachToParent must come with a non-null parent.
    View root = inflater.inflate(R.layout.dialog_training_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrainingCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in this fixed order, so if rv_left_category and tv_all_classify are both
      // missing, only rv_left_category is reported.
      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_left_category;
      RecyclerView rvLeftCategory = rootView.findViewById(id);
      if (rvLeftCategory == null) {
        break missingId;
      }

      id = R.id.rv_right_category;
      RecyclerView rvRightCategory = rootView.findViewById(id);
      if (rvRightCategory == null) {
        break missingId;
      }

      id = R.id.tv_all_classify;
      TextView tvAllClassify = rootView.findViewById(id);
      if (tvAllClassify == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass, and the cast throws ClassCastException
      // if the root is not a BLLinearLayout.
      return new DialogTrainingCategoryBinding((BLLinearLayout) rootView, ivClose, rvLeftCategory,
          rvRightCategory, tvAllClassify);
    }
    // id still holds the value set just before the failed lookup, and its resource name is put
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
