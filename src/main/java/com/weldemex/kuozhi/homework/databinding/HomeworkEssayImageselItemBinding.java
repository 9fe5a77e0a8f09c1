/*
 * Gives typed access to a layout that is a single ImageView with no children. Both inflate
 * overloads pass the inflated view to bind, which checks for null and casts it. Apart from the
 * root, the binding has no fields.
 */
package com.weldemex.kuozhi.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.homework.R;

public final class HomeworkEssayImageselItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private HomeworkEssayImageselItemBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkEssayImageselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkEssayImageselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; with attachToParent true, addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.homework_essay_imagesel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkEssayImageselItemBinding bind(@NonNull View rootView) {
    // Explicit check because NonNull is not enforced at run time and casting null succeeds, which
    // would yield a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException here.
    return new HomeworkEssayImageselItemBinding((ImageView) rootView);
  }
}
