/*
 * Gives typed access to a layout made only of a LinearLayout root. Both inflate overloads pass the
 * inflated view to bind, which checks for null and casts it without looking up any children.
 */
package com.weldemex.kuozhi.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.homework.R;

public final class EmptyDataPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyDataPage;

  private EmptyDataPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyDataPage) {
    this.rootView = rootView;
    this.emptyDataPage = emptyDataPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyDataPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyDataPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the later addView call, so a null parent is accepted only while
    // the flag is false.
    View root = inflater.inflate(R.layout.empty_data_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyDataPageBinding bind(@NonNull View rootView) {
    // Needed because NonNull is not checked at run time and casting null succeeds in Java; without
    // this check the binding would hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a LinearLayout throws ClassCastException here.
    LinearLayout emptyDataPage = (LinearLayout) rootView;

    return new EmptyDataPageBinding((LinearLayout) rootView, emptyDataPage);
  }
}
