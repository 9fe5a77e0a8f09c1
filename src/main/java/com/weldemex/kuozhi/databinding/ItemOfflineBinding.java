/*
 * Binds the item_offline layout's cover image, title and enrolment views to typed final fields.
 * The inflate overloads create the layout and pass its root to bind. bind looks up each of the
 * seven children by id and fails with the first missing id; otherwise it builds the instance
 * through the private constructor. The root is held privately and exposed only through getRoot.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLLinearLayout;

public final class ItemOfflineBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  /**
   * Found with a typed findViewById, so the view at ll_enroll_time must be a LinearLayoutCompat or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat llEnrollTime;

  @NonNull
  public final RoundedImageView rivCover;

  @NonNull
  public final AppCompatTextView tvEnrollEndTime;

  @NonNull
  public final AppCompatTextView tvEnrollMember;

  @NonNull
  public final AppCompatTextView tvEnrollStatus;

  @NonNull
  public final AppCompatTextView tvEnrollTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemOfflineBinding(@NonNull BLLinearLayout rootView,
      @NonNull LinearLayoutCompat llEnrollTime, @NonNull RoundedImageView rivCover,
      @NonNull AppCompatTextView tvEnrollEndTime, @NonNull AppCompatTextView tvEnrollMember,
      @NonNull AppCompatTextView tvEnrollStatus, @NonNull AppCompatTextView tvEnrollTime,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.llEnrollTime = llEnrollTime;
    this.rivCover = rivCover;
    this.tvEnrollEndTime = tvEnrollEndTime;
    this.tvEnrollMember = tvEnrollMember;
    this.tvEnrollStatus = tvEnrollStatus;
    this.tvEnrollTime = tvEnrollTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here. When attachToParent is true, the root is added to parent
    // afterwards, and the layout params computed from parent still apply.
    View root = inflater.inflate(R.layout.item_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfflineBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    // Each failed lookup jumps past the return with id naming that child. For example, a layout
    // lacking riv_cover stops at the second lookup, and none of the text views are ever searched.
    missingId: {
      id = R.id.ll_enroll_time;
      LinearLayoutCompat llEnrollTime = rootView.findViewById(id);
      if (llEnrollTime == null) {
        break missingId;
      }

      id = R.id.riv_cover;
      RoundedImageView rivCover = rootView.findViewById(id);
      if (rivCover == null) {
        break missingId;
      }

      id = R.id.tv_enroll_end_time;
      AppCompatTextView tvEnrollEndTime = rootView.findViewById(id);
      if (tvEnrollEndTime == null) {
        break missingId;
      }

      id = R.id.tv_enroll_member;
      AppCompatTextView tvEnrollMember = rootView.findViewById(id);
      if (tvEnrollMember == null) {
        break missingId;
      }

      id = R.id.tv_enroll_status;
      AppCompatTextView tvEnrollStatus = rootView.findViewById(id);
      if (tvEnrollStatus == null) {
        break missingId;
      }

      id = R.id.tv_enroll_time;
      AppCompatTextView tvEnrollTime = rootView.findViewById(id);
      if (tvEnrollTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to BLLinearLayout throws ClassCastException if bind is handed a view of
      // another type.
      return new ItemOfflineBinding((BLLinearLayout) rootView, llEnrollTime, rivCover,
          tvEnrollEndTime, tvEnrollMember, tvEnrollStatus, tvEnrollTime, tvTitle);
    }
    // Only the first missing id in lookup order reaches the message; later absent children go
    // unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
