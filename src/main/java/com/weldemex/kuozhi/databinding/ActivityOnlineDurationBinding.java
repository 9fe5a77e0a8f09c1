/*
 * Wraps the activity_online_duration tree, which exposes no views by id, so binding is only a cast
 * of the root to LinearLayout. inflate builds the tree and hands it to bind.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;

/**
 * Binding for activity_online_duration, a layout without ids.
 */
public final class ActivityOnlineDurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityOnlineDurationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root rather than the parent.
    // Adding it to the parent, if asked, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_online_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineDurationBinding bind(@NonNull View rootView) {
    // No lookup can fail here. The only error is a ClassCastException when the view is not a
    // LinearLayout.
    return new ActivityOnlineDurationBinding((LinearLayout) rootView);
  }
}
