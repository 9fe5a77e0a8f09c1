/*
 * Gives typed access to a layout made of a single TextView with no children. bind checks for null
 * and casts, and both inflate overloads end in bind.
 */
package com.weldemex.kuozhi.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.homework.R;

public final class HomeworkMaterialStemViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private HomeworkMaterialStemViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkMaterialStemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkMaterialStemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; addView below attaches the view only when attachToParent is true and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.homework_material_stem_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkMaterialStemViewBinding bind(@NonNull View rootView) {
    // NonNull is not enforced at run time and a null cast would succeed, so without this check the
    // binding would hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new HomeworkMaterialStemViewBinding((TextView) rootView);
  }
}
