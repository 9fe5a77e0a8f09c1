/*
 * Binds the views of the item_live layout to typed fields, so callers can reach a live entry's
 * avatar, title, teacher, times, duration and status without their own lookups. Either inflate
 * overload creates the layout and hands its root to bind. bind finds each child by id and builds
 * the instance through the private constructor. bind can also be called directly on a view
 * inflated elsewhere. Every field is final and set once, so an instance stays tied to the single
 * view tree it was built from.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLLinearLayout;

public final class ItemLiveBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; it is kept private, while the public fields give access to the
   * children.
   */
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final BLLinearLayout llLiveInfoLayout;

  @NonNull
  public final RelativeLayout rlLiveInfo;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvLiveDuration;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvLiveTeacher;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvLiveTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemLiveBinding(@NonNull BLLinearLayout rootView, @NonNull RoundedImageView ivAvatar,
      @NonNull BLLinearLayout llLiveInfoLayout, @NonNull RelativeLayout rlLiveInfo,
      @NonNull TextView tvEndTime, @NonNull TextView tvLiveDuration, @NonNull TextView tvLiveStatus,
      @NonNull TextView tvLiveTeacher, @NonNull TextView tvLiveTime,
      @NonNull TextView tvLiveTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llLiveInfoLayout = llLiveInfoLayout;
    this.rlLiveInfo = rlLiveInfo;
    this.tvEndTime = tvEndTime;
    this.tvLiveDuration = tvLiveDuration;
    this.tvLiveStatus = tvLiveStatus;
    this.tvLiveTeacher = tvLiveTeacher;
    this.tvLiveTime = tvLiveTime;
    this.tvLiveTitle = tvLiveTitle;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When a parent is given, it only supplies layout
    // params for the root. Attachment is done by hand below, so the same root view reaches bind
    // either way.
    View root = inflater.inflate(R.layout.item_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    // A null from any lookup breaks out of this labelled block while id still holds the id that
    // was searched for, so the code after the block can name it. Reaching the return means all
    // nine children were found.
    missingId: {
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_live_info_layout;
      BLLinearLayout llLiveInfoLayout = rootView.findViewById(id);
      if (llLiveInfoLayout == null) {
        break missingId;
      }

      id = R.id.rl_live_info;
      RelativeLayout rlLiveInfo = rootView.findViewById(id);
      if (rlLiveInfo == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_live_duration;
      TextView tvLiveDuration = rootView.findViewById(id);
      if (tvLiveDuration == null) {
        break missingId;
      }

      id = R.id.tv_live_status;
      TextView tvLiveStatus = rootView.findViewById(id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_live_teacher;
      TextView tvLiveTeacher = rootView.findViewById(id);
      if (tvLiveTeacher == null) {
        break missingId;
      }

      id = R.id.tv_live_time;
      TextView tvLiveTime = rootView.findViewById(id);
      if (tvLiveTime == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      TextView tvLiveTitle = rootView.findViewById(id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a BLLinearLayout; a view of another type makes this
      // throw ClassCastException instead of the missing-view error.
      return new ItemLiveBinding((BLLinearLayout) rootView, ivAvatar, llLiveInfoLayout, rlLiveInfo,
          tvEndTime, tvLiveDuration, tvLiveStatus, tvLiveTeacher, tvLiveTime, tvLiveTitle);
    }
    // Lookups run in field order. If, for example, both tv_end_time and tv_live_title are absent,
    // only tv_end_time is named. getResourceName turns the numeric id into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
