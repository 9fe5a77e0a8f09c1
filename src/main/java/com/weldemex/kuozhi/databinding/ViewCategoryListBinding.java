/*
 * Binds view_category_list: the root LinearLayout and three RecyclerViews, rv_one, rv_two and
 * rv_three. inflate builds a tree and passes it to bind. bind requires all three and throws naming
 * the first one it fails to find.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;

/**
 * Handles for view_category_list: the three category columns.
 */
public final class ViewCategoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvOne;

  @NonNull
  public final RecyclerView rvThree;

  @NonNull
  public final RecyclerView rvTwo;

  private ViewCategoryListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvOne, @NonNull RecyclerView rvThree, @NonNull RecyclerView rvTwo) {
    this.rootView = rootView;
    this.rvOne = rvOne;
    this.rvThree = rvThree;
    this.rvTwo = rvTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this layout's root rather than the parent. Attaching, when
    // requested, happens by addView.
    View root = inflater.inflate(R.layout.view_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategoryListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go rv_one, rv_three, rv_two, the same order as the fields and constructor arguments,
    // not numeric order.
    missingId: {
      id = R.id.rv_one;
      RecyclerView rvOne = rootView.findViewById(id);
      if (rvOne == null) {
        break missingId;
      }

      // If rv_three and rv_two are both missing, the break happens here and the exception names
      // rv_three. rv_two is never looked up.
      id = R.id.rv_three;
      RecyclerView rvThree = rootView.findViewById(id);
      if (rvThree == null) {
        break missingId;
      }

      id = R.id.rv_two;
      RecyclerView rvTwo = rootView.findViewById(id);
      if (rvTwo == null) {
        break missingId;
      }

      return new ViewCategoryListBinding((LinearLayout) rootView, rvOne, rvThree, rvTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
