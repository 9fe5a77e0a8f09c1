/*
 * Binds the homework screen's layout: a RelativeLayout root holding a FrameLayout under the
 * content id and an included toolbar. Inflation always goes through bind, which looks up content
 * first, then toolbar, and throws NullPointerException naming the first id it cannot find. The
 * toolbar view is handed to IncludeToolbarViewBinding.bind, so its children come from that
 * binding.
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

public final class HomeworkActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final IncludeToolbarViewBinding toolbar;

  private HomeworkActivityLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static HomeworkActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; attachment, when requested, happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.homework_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkActivityLayoutBinding bind(@NonNull View rootView) {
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
      // Only runs once both lookups have passed; the toolbar binding does its own checks on the
      // included layout's children.
      IncludeToolbarViewBinding binding_toolbar = IncludeToolbarViewBinding.bind(toolbar);

      // Casts the root to RelativeLayout; a root of another type throws ClassCastException here.
      return new HomeworkActivityLayoutBinding((RelativeLayout) rootView, content,
          binding_toolbar);
    }
    // The id is converted to its resource name so the error message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
