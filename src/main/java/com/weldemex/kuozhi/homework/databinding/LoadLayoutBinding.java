/*
 * Wraps the load_layout view tree: a FrameLayout root that is also exposed as loadLayout, plus a
 * ProgressBar. inflate builds the tree and bind checks that the progress bar exists before
 * returning the binding.
 */
package com.weldemex.kuozhi.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.homework.R;

public final class LoadLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadLayout;

  @NonNull
  public final ProgressBar progress;

  private LoadLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loadLayout,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.loadLayout = loadLayout;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.load_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the loadLayout, so no lookup is needed. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout loadLayout = (FrameLayout) rootView;

      // The progress bar is the only child looked up, so a missing progress view is the only path
      // to the exception below.
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      return new LoadLayoutBinding((FrameLayout) rootView, loadLayout, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
