/*
 * Gives typed access to the right-hand category item layout: a LinearLayout root holding a
 * CategoryPanel, a selection image and two text views. inflate builds the hierarchy and calls
 * bind. bind finds the four children by id in a fixed order and constructs the binding only when
 * all are present; otherwise it throws with the name of the first missing id.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.widget.CategoryPanel;

/**
 * View binding class for item_category_right.xml
 */
public final class ItemCategoryRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CategoryPanel cpSecondCategorySet;

  @NonNull
  public final AppCompatImageView ivRightSelected;

  @NonNull
  public final TextView tvFirstCategory;

  @NonNull
  public final TextView tvFirstCategoryAllTab;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ItemCategoryRightBinding(@NonNull LinearLayout rootView,
      @NonNull CategoryPanel cpSecondCategorySet, @NonNull AppCompatImageView ivRightSelected,
      @NonNull TextView tvFirstCategory, @NonNull TextView tvFirstCategoryAllTab) {
    this.rootView = rootView;
    this.cpSecondCategorySet = cpSecondCategorySet;
    this.ivRightSelected = ivRightSelected;
    this.tvFirstCategory = tvFirstCategory;
    this.tvFirstCategoryAllTab = tvFirstCategoryAllTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified layout inflater.
   */
  @NonNull
  public static ItemCategoryRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified layout inflater.
   */
  @NonNull
  public static ItemCategoryRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. When attachToParent is true, the root is
    // added to parent afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_category_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given view to create an instance of this class.
   */
  @NonNull
  public static ItemCategoryRightBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in the order cp_second_category_set, iv_right_selected, tv_first_category,
    // tv_first_category_all_tab. The first null stops the search, so only that one id is reported
    // even if later ones are also missing.
    missingId: {
      id = R.id.cp_second_category_set;
      CategoryPanel cpSecondCategorySet = rootView.findViewById(id);
      if (cpSecondCategorySet == null) {
        break missingId;
      }

      id = R.id.iv_right_selected;
      AppCompatImageView ivRightSelected = rootView.findViewById(id);
      if (ivRightSelected == null) {
        break missingId;
      }

      id = R.id.tv_first_category;
      TextView tvFirstCategory = rootView.findViewById(id);
      if (tvFirstCategory == null) {
        break missingId;
      }

      id = R.id.tv_first_category_all_tab;
      TextView tvFirstCategoryAllTab = rootView.findViewById(id);
      if (tvFirstCategoryAllTab == null) {
        break missingId;
      }

      return new ItemCategoryRightBinding((LinearLayout) rootView, cpSecondCategorySet,
          ivRightSelected, tvFirstCategory, tvFirstCategoryAllTab);
    }
    // getResourceName turns the numeric id into its resource name for the message, so a missing
    // iv_right_selected, for example, is reported by that name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
