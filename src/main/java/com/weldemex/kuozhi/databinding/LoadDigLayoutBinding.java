/*
 * Wraps a ProgressBar that is itself the layout root. Only bind is offered, so the caller inflates
 * or already holds the view.
 */
package com.weldemex.kuozhi.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;


/**
 * The load_dig_layout layout is a single ProgressBar, so the binding has no other fields.
 */
public final class LoadDigLayoutBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private LoadDigLayoutBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadDigLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what stops getRoot from ever returning null. A
    // non-ProgressBar root throws ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LoadDigLayoutBinding((ProgressBar) rootView);
  }
}
