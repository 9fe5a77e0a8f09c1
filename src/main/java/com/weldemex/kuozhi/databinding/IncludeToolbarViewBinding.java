package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.v3.view.MyToolBar;

/**
 * View binding class for include_toolbar_view.xml
 */
public final class IncludeToolbarViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyToolBar toolBar;

  @NonNull
  public final View toolBarDivider;

  /**
   * Same object as rootView; the root view is exposed under this name too.
   */
  @NonNull
  public final FrameLayout toolBarView;

  private IncludeToolbarViewBinding(@NonNull FrameLayout rootView, @NonNull MyToolBar toolBar,
      @NonNull View toolBarDivider, @NonNull FrameLayout toolBarView) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.toolBarDivider = toolBarDivider;
    this.toolBarView = toolBarView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified layout inflater.
   */
  @NonNull
  public static IncludeToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified layout inflater.
   */
  @NonNull
  public static IncludeToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root stays the layout's own root, while parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.include_toolbar_view, parent, false);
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
  public static IncludeToolbarViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Only toolBar and toolBarDivider are looked up, in that order; the first missing one is
    // reported.
    missingId: {
      id = R.id.toolBar;
      MyToolBar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolBarDivider;
      View toolBarDivider = rootView.findViewById(id);
      if (toolBarDivider == null) {
        break missingId;
      }

      // toolBarView is the root itself, so it needs no lookup and can never be reported missing; a
      // root of another type throws ClassCastException here.
      FrameLayout toolBarView = (FrameLayout) rootView;

      return new IncludeToolbarViewBinding((FrameLayout) rootView, toolBar, toolBarDivider,
          toolBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
