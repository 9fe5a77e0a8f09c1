/*
 * Binds the activity_userinfo layout, exposing its LinearLayout root and ten child views: two
 * images and eight text views. A caller inflates through either inflate overload or binds an
 * existing root, and both routes meet in bind. bind looks the ids up in a fixed order and throws a
 * NullPointerException naming the first absent one, so each field of a returned instance is
 * non-null.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityUserinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Typed as RoundedImageView from the roundedimageview library. A view of another class under
   * R.id.ivHead makes bind's assignment throw ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvEmployment;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvIndustry;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTruename;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Private, so instances come only from bind, which has already stopped at any null view.
   */
  private ActivityUserinfoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivBack,
      @NonNull RoundedImageView ivHead, @NonNull TextView tvCompany, @NonNull TextView tvEmployment,
      @NonNull TextView tvGender, @NonNull TextView tvIndustry, @NonNull TextView tvNickname,
      @NonNull TextView tvTitle, @NonNull TextView tvTruename, @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.tvCompany = tvCompany;
    this.tvEmployment = tvEmployment;
    this.tvGender = tvGender;
    this.tvIndustry = tvIndustry;
    this.tvNickname = tvNickname;
    this.tvTitle = tvTitle;
    this.tvTruename = tvTruename;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is required when attachToParent is true. Otherwise it only lets the inflater build
   * layout params for the root, which is never attached by the inflater itself.
   */
  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so the first null breaks out carrying that id to
    // the exception below, and later ids are not searched. If tv_gender and tv_title were both
    // absent, only tv_gender would be reported, because it comes first.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // Unlike most ids here, this one is camel-cased as R.id.ivHead. The layout must declare it
      // with exactly that name.
      id = R.id.ivHead;
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_employment;
      TextView tvEmployment = rootView.findViewById(id);
      if (tvEmployment == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_industry;
      TextView tvIndustry = rootView.findViewById(id);
      if (tvIndustry == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_truename;
      TextView tvTruename = rootView.findViewById(id);
      if (tvTruename == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, and the cast requires a LinearLayout root.
      return new ActivityUserinfoBinding((LinearLayout) rootView, ivBack, ivHead, tvCompany,
          tvEmployment, tvGender, tvIndustry, tvNickname, tvTitle, tvTruename, tvUpdate);
    }
    // Reached only after a break. The resource name makes the message readable where the raw int
    // would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
