/*
 * Holds typed references to the views of the dialog_tag_select layout: a close icon, a label row,
 * a RecyclerView of tags, and a button panel with reset and confirm texts under a BLLinearLayout
 * root. The inflate overloads inflate the layout and call bind. bind finds each of the seven child
 * views by id and returns a binding whose fields are all set, or throws on the first one it cannot
 * find.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.noober.background.view.BLLinearLayout;

public final class DialogTagSelectBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayoutCompat llButtonPanel;

  @NonNull
  public final RelativeLayout rlLabel;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTag;

  /**
   * The constructor is private, so callers reach it only through bind, after all seven lookups
   * have passed.
   */
  private DialogTagSelectBinding(@NonNull BLLinearLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayoutCompat llButtonPanel,
      @NonNull RelativeLayout rlLabel, @NonNull RecyclerView rvTags, @NonNull TextView tvConfirm,
      @NonNull TextView tvReset, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llButtonPanel = llButtonPanel;
    this.rlLabel = rlLabel;
    this.rvTags = rvTags;
    this.tvConfirm = tvConfirm;
    this.tvReset = tvReset;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTagSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree. Attaching it to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTagSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so a given parent only affects layout
    // params. The addView below does the attaching when it is asked for.
    View root = inflater.inflate(R.layout.dialog_tag_select, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTagSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id is reported. If iv_close and rv_tags are both
      // absent, the message names iv_close.
      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_button_panel;
      LinearLayoutCompat llButtonPanel = rootView.findViewById(id);
      if (llButtonPanel == null) {
        break missingId;
      }

      id = R.id.rl_label;
      RelativeLayout rlLabel = rootView.findViewById(id);
      if (rlLabel == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView rvTags = rootView.findViewById(id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // The root cast happens only once every child is found, and it throws ClassCastException if
      // the root is not a BLLinearLayout.
      return new DialogTagSelectBinding((BLLinearLayout) rootView, ivClose, llButtonPanel, rlLabel,
          rvTags, tvConfirm, tvReset, tvTag);
    }
    // Reached only by a break, so id still holds the id of the view that failed; its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
