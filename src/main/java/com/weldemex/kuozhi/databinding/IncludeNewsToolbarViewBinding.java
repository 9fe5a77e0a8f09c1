/*
 * Wraps the views of the news toolbar layout in one object, so callers reach them as typed fields
 * instead of repeated id lookups. The inflate overloads build the hierarchy and hand its root to
 * bind. bind finds six required child views by id and passes them, with the RelativeLayout root,
 * to the private constructor. bind can also be called directly on a hierarchy inflated elsewhere.
 * An instance is created only when every lookup succeeds, so no field is ever null.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.widget.ESNewIconView;

/**
 * View binding class for include_news_toolbar_view.xml
 */
public final class IncludeNewsToolbarViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibFriend;

  @NonNull
  public final ESNewIconView ivBack;

  @NonNull
  public final RelativeLayout rlFriend;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvNewsTitle;

  @NonNull
  public final View vLine;

  private IncludeNewsToolbarViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ibFriend, @NonNull ESNewIconView ivBack,
      @NonNull RelativeLayout rlFriend, @NonNull Toolbar toolBar,
      @NonNull TextView tvNewsTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.ibFriend = ibFriend;
    this.ivBack = ivBack;
    this.rlFriend = rlFriend;
    this.toolBar = toolBar;
    this.tvNewsTitle = tvNewsTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified layout inflater.
   */
  @NonNull
  public static IncludeNewsToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified layout inflater.
   */
  @NonNull
  public static IncludeNewsToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for its layout parameters and is told not to attach.
    // Attaching happens below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_news_toolbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given view to create an instance of this class.
   */
  @NonNull
  public static IncludeNewsToolbarViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the identifier that failed. Finishing the block means all six views were found.
    missingId: {
      id = R.id.ib_friend;
      ImageButton ibFriend = rootView.findViewById(id);
      if (ibFriend == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ESNewIconView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_friend;
      RelativeLayout rlFriend = rootView.findViewById(id);
      if (rlFriend == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      TextView tvNewsTitle = rootView.findViewById(id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout fails here with a
      // ClassCastException rather than the missing-view error.
      return new IncludeNewsToolbarViewBinding((RelativeLayout) rootView, ibFriend, ivBack,
          rlFriend, toolBar, tvNewsTitle, vLine);
    }
    // If ib_friend and iv_back are found but rl_friend is not, id still equals R.id.rl_friend, and
    // that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
