/*
 * Wraps the fragment_page_layout tree, whose root FrameLayout is also published as
 * fragmentContainer. bind only casts the root, so no id lookup can fail.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;

/**
 * The fragment_page_layout layout is a single FrameLayout, the container of the hosted fragment.
 */
public final class FragmentPageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private FragmentPageLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // fragmentContainer and rootView are the same object: the container is the layout's root, not
    // a child of it.
    this.fragmentContainer = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPageLayoutBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime and casting null succeeds, so this check
    // keeps a null root from producing a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentPageLayoutBinding((FrameLayout) rootView);
  }
}
