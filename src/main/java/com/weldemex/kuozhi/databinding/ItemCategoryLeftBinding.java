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

/**
 * View binding class for item_category_left.xml
 */
public final class ItemCategoryLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; the root view is exposed under this name too.
   */
  @NonNull
  public final LinearLayout llFirstCategory;

  @NonNull
  public final TextView tvLeftCategoryName;

  @NonNull
  public final View vSelect;

  private ItemCategoryLeftBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFirstCategory, @NonNull TextView tvLeftCategoryName,
      @NonNull View vSelect) {
    this.rootView = rootView;
    this.llFirstCategory = llFirstCategory;
    this.tvLeftCategoryName = tvLeftCategoryName;
    this.vSelect = vSelect;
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
  public static ItemCategoryLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified layout inflater.
   */
  @NonNull
  public static ItemCategoryLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root stays the layout's own root, while parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_category_left, parent, false);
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
  public static ItemCategoryLeftBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view error.
      LinearLayout llFirstCategory = (LinearLayout) rootView;

      // Checked before v_select; if both are missing, tv_left_category_name is the id reported.
      id = R.id.tv_left_category_name;
      TextView tvLeftCategoryName = rootView.findViewById(id);
      if (tvLeftCategoryName == null) {
        break missingId;
      }

      id = R.id.v_select;
      View vSelect = rootView.findViewById(id);
      if (vSelect == null) {
        break missingId;
      }

      return new ItemCategoryLeftBinding((LinearLayout) rootView, llFirstCategory,
          tvLeftCategoryName, vSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
