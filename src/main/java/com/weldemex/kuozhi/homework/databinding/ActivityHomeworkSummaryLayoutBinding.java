/*
 * Wraps the summary screen's layout in typed references: a RelativeLayout root, a FrameLayout
 * found under the content id, and a nested binding for the included toolbar. Both inflate
 * overloads end in bind, and bind can also be called directly on a view that was already inflated.
 * bind looks up each child by id and fails as soon as one is absent, so any instance it returns
 * holds all three views.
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

public final class ActivityHomeworkSummaryLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final IncludeToolbarViewBinding toolbar;

  private ActivityHomeworkSummaryLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityHomeworkSummaryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeworkSummaryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, then adds the root by hand only when attachToParent is
    // true; in that case parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_homework_summary_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeworkSummaryLayoutBinding bind(@NonNull View rootView) {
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

      // The cast requires the layout root to be a RelativeLayout; any other view type passes both
      // lookups and then fails here with ClassCastException.
      return new ActivityHomeworkSummaryLayoutBinding((RelativeLayout) rootView, content,
          binding_toolbar);
    }
    // Turns the numeric id into its package:type/entry name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
