/*
 * Gives typed access to the five text views of activity_live_transit. bind looks each id up in a
 * fixed order inside a labelled block. The first id not found breaks out past the constructor call
 * to the exception. Only when all five are found does it return a binding over the LinearLayout
 * root.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldemex.kuozhi.R;

/**
 * Binding of activity_live_transit: a live task's title, time, introduction and play button.
 */
public final class ActivityLiveTransitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvLiveIntroduceText;

  @NonNull
  public final TextView tvPlay;

  private ActivityLiveTransitBinding(@NonNull LinearLayout rootView, @NonNull TextView ivBack, @NonNull TextView tvTitle, @NonNull TextView tvTime, @NonNull TextView tvLiveIntroduceText, @NonNull TextView tvPlay) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvTime = tvTime;
    this.tvLiveIntroduceText = tvLiveIntroduceText;
    this.tvPlay = tvPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveTransitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout's own root comes back for bind; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_live_transit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveTransitBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being tried, so after a break it names the missing view.
    missingId: {
    id = R.id.iv_back;
    // ViewBindings.findChildViewById searches the root's children, not the root itself.
    TextView ivBack = ViewBindings.findChildViewById(rootView, id);
    if (ivBack == null) {
      break missingId;
    }

    id = R.id.tv_title;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      break missingId;
    }

    id = R.id.tv_time;
    TextView tvTime = ViewBindings.findChildViewById(rootView, id);
    if (tvTime == null) {
      break missingId;
    }

    id = R.id.tv_live_introduce_text;
    TextView tvLiveIntroduceText = ViewBindings.findChildViewById(rootView, id);
    if (tvLiveIntroduceText == null) {
      break missingId;
    }

    id = R.id.tv_play;
    TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
    if (tvPlay == null) {
      break missingId;
    }

      return new ActivityLiveTransitBinding((LinearLayout) rootView, ivBack, tvTitle, tvTime, tvLiveIntroduceText, tvPlay);
    }
    // getResourceName gives the full resource name, the package followed by id/tv_time for the
    // time view, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
