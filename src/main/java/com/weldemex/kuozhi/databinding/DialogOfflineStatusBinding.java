/*
 * Holds typed references to the views of the dialog_offline_status layout, whose root is a
 * BLLinearLayout. The layout has two FlexboxLayout groups with label texts, a label row, a close
 * icon, several option texts, and a button panel with reset and confirm texts. The inflate
 * overloads inflate the layout and pass its root to bind. bind resolves all fourteen child views
 * by id in one pass. It either returns a binding with every field set or throws an exception that
 * names the first missing view.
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
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.google.android.flexbox.FlexboxLayout;
import com.noober.background.view.BLLinearLayout;

public final class DialogOfflineStatusBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a BLLinearLayout, so callers can use that
   * class's methods without casting.
   */
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final FlexboxLayout fblOfflineEnroll;

  @NonNull
  public final FlexboxLayout fblOfflineStatus;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayoutCompat llButtonPanel;

  @NonNull
  public final RelativeLayout rlLabel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvInProgress;

  @NonNull
  public final TextView tvNotRegistered;

  @NonNull
  public final TextView tvNotStart;

  @NonNull
  public final TextView tvOfflineEnrollLabel;

  @NonNull
  public final TextView tvOfflineStatusLabel;

  @NonNull
  public final TextView tvRegistered;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTag;

  /**
   * The constructor is private, so the only way to get an instance is through bind, after every
   * lookup has passed.
   */
  private DialogOfflineStatusBinding(@NonNull BLLinearLayout rootView,
      @NonNull FlexboxLayout fblOfflineEnroll, @NonNull FlexboxLayout fblOfflineStatus,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayoutCompat llButtonPanel,
      @NonNull RelativeLayout rlLabel, @NonNull TextView tvConfirm, @NonNull TextView tvInProgress,
      @NonNull TextView tvNotRegistered, @NonNull TextView tvNotStart,
      @NonNull TextView tvOfflineEnrollLabel, @NonNull TextView tvOfflineStatusLabel,
      @NonNull TextView tvRegistered, @NonNull TextView tvReset, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.fblOfflineEnroll = fblOfflineEnroll;
    this.fblOfflineStatus = fblOfflineStatus;
    this.ivClose = ivClose;
    this.llButtonPanel = llButtonPanel;
    this.rlLabel = rlLabel;
    this.tvConfirm = tvConfirm;
    this.tvInProgress = tvInProgress;
    this.tvNotRegistered = tvNotRegistered;
    this.tvNotStart = tvNotStart;
    this.tvOfflineEnrollLabel = tvOfflineEnrollLabel;
    this.tvOfflineStatusLabel = tvOfflineStatusLabel;
    this.tvRegistered = tvRegistered;
    this.tvReset = tvReset;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfflineStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot to a container or
    // window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfflineStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A non-null parent only shapes the root's layout
    // params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_offline_status, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfflineStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup stores its id in id before searching, so a break always leaves the id of the
      // view that was not found. The searches run in this order, so fbl_offline_enroll is reported
      // first when it is missing along with others.
      id = R.id.fbl_offline_enroll;
      FlexboxLayout fblOfflineEnroll = rootView.findViewById(id);
      if (fblOfflineEnroll == null) {
        break missingId;
      }

      id = R.id.fbl_offline_status;
      FlexboxLayout fblOfflineStatus = rootView.findViewById(id);
      if (fblOfflineStatus == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // findViewById casts its result to the declared type, so a view of another class under this
      // id throws ClassCastException instead of breaking out.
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

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_in_progress;
      TextView tvInProgress = rootView.findViewById(id);
      if (tvInProgress == null) {
        break missingId;
      }

      id = R.id.tv_not_registered;
      TextView tvNotRegistered = rootView.findViewById(id);
      if (tvNotRegistered == null) {
        break missingId;
      }

      id = R.id.tv_not_start;
      TextView tvNotStart = rootView.findViewById(id);
      if (tvNotStart == null) {
        break missingId;
      }

      id = R.id.tv_offline_enroll_label;
      TextView tvOfflineEnrollLabel = rootView.findViewById(id);
      if (tvOfflineEnrollLabel == null) {
        break missingId;
      }

      id = R.id.tv_offline_status_label;
      TextView tvOfflineStatusLabel = rootView.findViewById(id);
      if (tvOfflineStatusLabel == null) {
        break missingId;
      }

      id = R.id.tv_registered;
      TextView tvRegistered = rootView.findViewById(id);
      if (tvRegistered == null) {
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

      // The root is cast only here, after all fourteen lookups succeed. A root that is not a
      // BLLinearLayout fails with ClassCastException instead of the missing-view exception.
      return new DialogOfflineStatusBinding((BLLinearLayout) rootView, fblOfflineEnroll,
          fblOfflineStatus, ivClose, llButtonPanel, rlLabel, tvConfirm, tvInProgress,
          tvNotRegistered, tvNotStart, tvOfflineEnrollLabel, tvOfflineStatusLabel, tvRegistered,
          tvReset, tvTag);
    }
    // Converts the numeric id left by the break into its resource name, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
