/*
 * Binds the exercise screen's layout: a RelativeLayout root, a FrameLayout under the content id,
 * and the toolbar wrapped in its own IncludeToolbarViewBinding. Each inflate overload inflates the
 * layout without attaching it and then calls bind. bind checks content before toolbar, so when
 * both are missing only content is reported.
 */
package com.weldemex.kuozhi.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.databinding.IncludeToolbarViewBinding;
import com.weldemex.kuozhi.homework.R;

public final class ExerciseActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final IncludeToolbarViewBinding toolbar;

  private ExerciseActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout content, @NonNull IncludeToolbarViewBinding toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExerciseActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExerciseActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view itself; with attachToParent true,
    // parent must not be null because addView is then called on it.
    View root = inflater.inflate(R.layout.exercise_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExerciseActivityLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      FrameLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        id = R.id.content;
        break missingId;
      }
      View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }
      IncludeToolbarViewBinding binding_toolbar = IncludeToolbarViewBinding.bind(toolbar);

      // Reached only after both lookups succeed; the root must be a RelativeLayout or this cast
      // throws.
      return new ExerciseActivityLayoutBinding((RelativeLayout) rootView, content,
          binding_toolbar);
    }
    // getResourceName converts the int id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
