/*
 * Binds the activity_start layout, whose RelativeLayout root holds three plain views and an
 * included layout that is exposed as a nested LoadDigLayoutBinding. Both inflate overloads end in
 * bind. bind checks each id in order and throws a NullPointerException naming the first absent
 * one.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a view. Callers reach the included layout's children through it.
   */
  @NonNull
  public final LoadDigLayoutBinding liStartLoad;

  @NonNull
  public final ImageView tvStartIcon;

  @NonNull
  public final TextView tvStartName;

  @NonNull
  public final TextView tvStartTitle;

  private ActivityStartBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadDigLayoutBinding liStartLoad, @NonNull ImageView tvStartIcon,
      @NonNull TextView tvStartName, @NonNull TextView tvStartTitle) {
    this.rootView = rootView;
    this.liStartLoad = liStartLoad;
    this.tvStartIcon = tvStartIcon;
    this.tvStartName = tvStartName;
    this.tvStartTitle = tvStartTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.li_start_load;
      // Found as a plain View because it is handed to LoadDigLayoutBinding.bind rather than stored
      // directly.
      View liStartLoad = rootView.findViewById(id);
      if (liStartLoad == null) {
        break missingId;
      }
      // The nested bind runs before tv_start_icon and the others are checked, so any exception it
      // raises propagates first. That exception does not pass through this method's missing-id
      // path.
      LoadDigLayoutBinding binding_liStartLoad = LoadDigLayoutBinding.bind(liStartLoad);

      id = R.id.tv_start_icon;
      ImageView tvStartIcon = rootView.findViewById(id);
      if (tvStartIcon == null) {
        break missingId;
      }

      id = R.id.tv_start_name;
      TextView tvStartName = rootView.findViewById(id);
      if (tvStartName == null) {
        break missingId;
      }

      id = R.id.tv_start_title;
      TextView tvStartTitle = rootView.findViewById(id);
      if (tvStartTitle == null) {
        break missingId;
      }

      // Reached only when every lookup and the nested bind succeeded. The root must be a
      // RelativeLayout for the cast.
      return new ActivityStartBinding((RelativeLayout) rootView, binding_liStartLoad, tvStartIcon,
          tvStartName, tvStartTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
