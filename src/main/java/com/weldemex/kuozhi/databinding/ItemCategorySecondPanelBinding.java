package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * View binding class for item_category_second_panel.xml
 */
public final class ItemCategorySecondPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout fblThirdCategories;

  @NonNull
  public final TextView tvSecondCategoryTab;

  private ItemCategorySecondPanelBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout fblThirdCategories, @NonNull TextView tvSecondCategoryTab) {
    this.rootView = rootView;
    this.fblThirdCategories = fblThirdCategories;
    this.tvSecondCategoryTab = tvSecondCategoryTab;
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
  public static ItemCategorySecondPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified layout inflater.
   */
  @NonNull
  public static ItemCategorySecondPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root stays the layout's own root, while parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_category_second_panel, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given view to create an instance of this class.
   */
  @NonNull
  public static ItemCategorySecondPanelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // fbl_third_categories is checked first; if both views are missing, only its id is reported.
    missingId: {
      id = R.id.fbl_third_categories;
      // A view with this id that is not a FlexboxLayout makes the assignment throw
      // ClassCastException.
      FlexboxLayout fblThirdCategories = rootView.findViewById(id);
      if (fblThirdCategories == null) {
        break missingId;
      }

      id = R.id.tv_second_category_tab;
      TextView tvSecondCategoryTab = rootView.findViewById(id);
      if (tvSecondCategoryTab == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemCategorySecondPanelBinding((LinearLayout) rootView, fblThirdCategories,
          tvSecondCategoryTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
