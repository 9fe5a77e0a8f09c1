/*
 * Wraps the item_one_row_category_list layout, whose root is itself the category-name TextView.
 * bind therefore does no child lookups, and the root and tvCategoryName refer to the same view
 * object.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;

public final class ItemOneRowCategoryListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, so setting text or properties here changes the root itself.
   */
  @NonNull
  public final TextView tvCategoryName;

  private ItemOneRowCategoryListBinding(@NonNull TextView rootView,
      @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOneRowCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOneRowCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_one_row_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOneRowCategoryListBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null view would produce a binding whose
    // fields are both null instead of failing here with the parameter's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given root is not a TextView.
    TextView tvCategoryName = (TextView) rootView;

    return new ItemOneRowCategoryListBinding((TextView) rootView, tvCategoryName);
  }
}
