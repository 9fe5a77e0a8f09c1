/*
 * Binds the item_select_tag layout, a LinearLayout root holding a FlexboxLayout and a TextView.
 * Inflating always goes through bind. bind requires both children by id and throws
 * NullPointerException naming the first one that is absent.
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

import com.weldemex.kuozhi.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ItemSelectTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the container is found by bind; any tag views placed inside it are added and managed by
   * the caller.
   */
  @NonNull
  public final FlexboxLayout fblTags;

  @NonNull
  public final TextView tvFirstTag;

  private ItemSelectTagBinding(@NonNull LinearLayout rootView, @NonNull FlexboxLayout fblTags,
      @NonNull TextView tvFirstTag) {
    this.rootView = rootView;
    this.fblTags = fblTags;
    this.tvFirstTag = tvFirstTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params here; attachment happens below when
    // requested.
    View root = inflater.inflate(R.layout.item_select_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectTagBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    // fbl_tags is checked before tv_first_tag, so when both are missing the message names
    // fbl_tags.
    missingId: {
      id = R.id.fbl_tags;
      FlexboxLayout fblTags = rootView.findViewById(id);
      if (fblTags == null) {
        break missingId;
      }

      id = R.id.tv_first_tag;
      TextView tvFirstTag = rootView.findViewById(id);
      if (tvFirstTag == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout and throws ClassCastException otherwise.
      return new ItemSelectTagBinding((LinearLayout) rootView, fblTags, tvFirstTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
