/*
 * Binds the view_toolbar_normal layout, a RelativeLayout holding a back ImageView and a title
 * TextView. bind uses the root itself as toolBarContent and finds only iv_back and tv_title by id.
 * The layout therefore has two required children, and the third field always equals the root.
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

public final class ViewToolbarNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Same view as rootView; it is not looked up by id, so it cannot be the cause of a missing-view
   * error.
   */
  @NonNull
  public final RelativeLayout toolBarContent;

  @NonNull
  public final TextView tvTitle;

  private ViewToolbarNormalBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout toolBarContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.toolBarContent = toolBarContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params; attachment is done separately
    // below.
    View root = inflater.inflate(R.layout.view_toolbar_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarNormalBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    // iv_back is looked up first; if it is missing, tv_title is never searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // Taken from the root between the two lookups. id still holds iv_back's id at this point,
      // but no break follows before id is reassigned.
      RelativeLayout toolBarContent = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed twice, as root and as toolBarContent. The cast throws
      // ClassCastException if it is not a RelativeLayout.
      return new ViewToolbarNormalBinding((RelativeLayout) rootView, ivBack, toolBarContent,
          tvTitle);
    }
    // id here is either iv_back or tv_title, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
