/*
 * Binds the mine screen layout: a NestedScrollView root and twenty-nine child views, among them
 * layouts, shadow panels, image views and text views, each exposed as a final field. Both inflate
 * overloads inflate the layout and pass the root to bind. Bind looks up every child by id in one
 * fixed order, then passes them to the private constructor in the same order. The first id that
 * finds no view stops the lookups and throws with its resource name, so callers get either a
 * complete binding or an exception.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.widget.ESShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Returned by getRoot; its NestedScrollView type is what bind casts the bound view to.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Held as a RelativeLayout; each field type is the type bind asks findViewById for, so changing
   * the widget in the layout means changing the type here and in bind.
   */
  @NonNull
  public final RelativeLayout clMine;

  @NonNull
  public final ConstraintLayout clMineProfile;

  @NonNull
  public final ConstraintLayout clUserinfoSet;

  @NonNull
  public final ESShadowLayout eslEveryDayPanel;

  @NonNull
  public final ESShadowLayout eslFunctionPanel;

  @NonNull
  public final AppCompatImageView ivErrorBook;

  /**
   * ivHead is a RoundedImageView from the roundedimageview library rather than an
   * AppCompatImageView like the other image fields.
   */
  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final AppCompatImageView ivMineProfile;

  @NonNull
  public final AppCompatImageView ivMyCourse;

  @NonNull
  public final AppCompatImageView ivPrivacy;

  @NonNull
  public final AppCompatImageView ivSetting;

  /**
   * llUserInfo is held as a ConstraintLayout, and bind looks it up under that type.
   */
  @NonNull
  public final ConstraintLayout llUserInfo;

  @NonNull
  public final RelativeLayout rlErrorBook;

  @NonNull
  public final RelativeLayout rlMyCourse;

  @NonNull
  public final RelativeLayout rlPrivacy;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final TextView tvEmployment;

  @NonNull
  public final TextView tvEmploymentText;

  @NonNull
  public final TextView tvErrorBook;

  @NonNull
  public final TextView tvIndustry;

  @NonNull
  public final TextView tvIndustryText;

  @NonNull
  public final AppCompatTextView tvMineProfile;

  @NonNull
  public final AppCompatTextView tvMineProfileCompletion;

  @NonNull
  public final TextView tvMyCourse;

  /**
   * Like every field here, this is annotated NonNull; bind upholds that by throwing before
   * construction if any lookup returns null.
   */
  @NonNull
  public final TextView tvNotLoginText;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final TextView tvUserName;

  /**
   * Parameters mirror the field order; many share a type such as TextView, so a swapped argument
   * in bind still compiles and wires the wrong view to a field.
   */
  private FragmentMineBinding(@NonNull NestedScrollView rootView, @NonNull RelativeLayout clMine,
      @NonNull ConstraintLayout clMineProfile, @NonNull ConstraintLayout clUserinfoSet,
      @NonNull ESShadowLayout eslEveryDayPanel, @NonNull ESShadowLayout eslFunctionPanel,
      @NonNull AppCompatImageView ivErrorBook, @NonNull RoundedImageView ivHead,
      @NonNull AppCompatImageView ivMineProfile, @NonNull AppCompatImageView ivMyCourse,
      @NonNull AppCompatImageView ivPrivacy, @NonNull AppCompatImageView ivSetting,
      @NonNull ConstraintLayout llUserInfo, @NonNull RelativeLayout rlErrorBook,
      @NonNull RelativeLayout rlMyCourse, @NonNull RelativeLayout rlPrivacy,
      @NonNull RelativeLayout rlSetting, @NonNull TextView tvEmployment,
      @NonNull TextView tvEmploymentText, @NonNull TextView tvErrorBook,
      @NonNull TextView tvIndustry, @NonNull TextView tvIndustryText,
      @NonNull AppCompatTextView tvMineProfile,
      @NonNull AppCompatTextView tvMineProfileCompletion, @NonNull TextView tvMyCourse,
      @NonNull TextView tvNotLoginText, @NonNull TextView tvPrivacy, @NonNull TextView tvSetting,
      @NonNull TextView tvUserLevel, @NonNull TextView tvUserName) {
    // Assignments only; all null checking happens in bind before this constructor runs.
    this.rootView = rootView;
    this.clMine = clMine;
    this.clMineProfile = clMineProfile;
    this.clUserinfoSet = clUserinfoSet;
    this.eslEveryDayPanel = eslEveryDayPanel;
    this.eslFunctionPanel = eslFunctionPanel;
    this.ivErrorBook = ivErrorBook;
    this.ivHead = ivHead;
    this.ivMineProfile = ivMineProfile;
    this.ivMyCourse = ivMyCourse;
    this.ivPrivacy = ivPrivacy;
    this.ivSetting = ivSetting;
    this.llUserInfo = llUserInfo;
    this.rlErrorBook = rlErrorBook;
    this.rlMyCourse = rlMyCourse;
    this.rlPrivacy = rlPrivacy;
    this.rlSetting = rlSetting;
    this.tvEmployment = tvEmployment;
    this.tvEmploymentText = tvEmploymentText;
    this.tvErrorBook = tvErrorBook;
    this.tvIndustry = tvIndustry;
    this.tvIndustryText = tvIndustryText;
    this.tvMineProfile = tvMineProfile;
    this.tvMineProfileCompletion = tvMineProfileCompletion;
    this.tvMyCourse = tvMyCourse;
    this.tvNotLoginText = tvNotLoginText;
    this.tvPrivacy = tvPrivacy;
    this.tvSetting = tvSetting;
    this.tvUserLevel = tvUserLevel;
    this.tvUserName = tvUserName;
  }

  /**
   * Satisfies ViewBinding.getRoot with the covariant NestedScrollView type, so callers need no
   * cast to use the scroll container.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a parent and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without the inflater attaching the root; addView below does
    // that on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called on any view inflated from this layout, not only from inflate; the lookups and
   * the root cast are the same either way.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id is reassigned before every lookup, so on break it holds the first id with no view; with
    // cl_mine present but cl_mine_profile absent, the exception names cl_mine_profile and none of
    // the later twenty-seven ids are searched.
    missingId: {
      id = R.id.cl_mine;
      // findViewById takes its return type from this declaration; a view under cl_mine that is not
      // a RelativeLayout throws ClassCastException on assignment instead of breaking out.
      RelativeLayout clMine = rootView.findViewById(id);
      if (clMine == null) {
        break missingId;
      }

      id = R.id.cl_mine_profile;
      ConstraintLayout clMineProfile = rootView.findViewById(id);
      if (clMineProfile == null) {
        break missingId;
      }

      id = R.id.cl_userinfo_set;
      ConstraintLayout clUserinfoSet = rootView.findViewById(id);
      if (clUserinfoSet == null) {
        break missingId;
      }

      id = R.id.esl_every_day_panel;
      // Both shadow panels are resolved by class, so the layout must use ESShadowLayout or a
      // subclass of it under both esl ids.
      ESShadowLayout eslEveryDayPanel = rootView.findViewById(id);
      if (eslEveryDayPanel == null) {
        break missingId;
      }

      id = R.id.esl_function_panel;
      ESShadowLayout eslFunctionPanel = rootView.findViewById(id);
      if (eslFunctionPanel == null) {
        break missingId;
      }

      id = R.id.iv_error_book;
      AppCompatImageView ivErrorBook = rootView.findViewById(id);
      if (ivErrorBook == null) {
        break missingId;
      }

      // Ids here mix snake_case and camelCase (ivHead, llUserInfo, tvUserLevel, tvUserName); each
      // R.id reference must match the layout's spelling exactly or compilation fails.
      id = R.id.ivHead;
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_mine_profile;
      AppCompatImageView ivMineProfile = rootView.findViewById(id);
      if (ivMineProfile == null) {
        break missingId;
      }

      id = R.id.iv_my_course;
      AppCompatImageView ivMyCourse = rootView.findViewById(id);
      if (ivMyCourse == null) {
        break missingId;
      }

      id = R.id.iv_privacy;
      AppCompatImageView ivPrivacy = rootView.findViewById(id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      AppCompatImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.llUserInfo;
      ConstraintLayout llUserInfo = rootView.findViewById(id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.rl_error_book;
      RelativeLayout rlErrorBook = rootView.findViewById(id);
      if (rlErrorBook == null) {
        break missingId;
      }

      id = R.id.rl_my_course;
      RelativeLayout rlMyCourse = rootView.findViewById(id);
      if (rlMyCourse == null) {
        break missingId;
      }

      id = R.id.rl_privacy;
      RelativeLayout rlPrivacy = rootView.findViewById(id);
      if (rlPrivacy == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      RelativeLayout rlSetting = rootView.findViewById(id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.tv_employment;
      TextView tvEmployment = rootView.findViewById(id);
      if (tvEmployment == null) {
        break missingId;
      }

      id = R.id.tv_employment_text;
      TextView tvEmploymentText = rootView.findViewById(id);
      if (tvEmploymentText == null) {
        break missingId;
      }

      id = R.id.tv_error_book;
      TextView tvErrorBook = rootView.findViewById(id);
      if (tvErrorBook == null) {
        break missingId;
      }

      id = R.id.tv_industry;
      TextView tvIndustry = rootView.findViewById(id);
      if (tvIndustry == null) {
        break missingId;
      }

      id = R.id.tv_industry_text;
      TextView tvIndustryText = rootView.findViewById(id);
      if (tvIndustryText == null) {
        break missingId;
      }

      id = R.id.tv_mine_profile;
      // tv_mine_profile and tv_mine_profile_completion are the only text lookups typed as
      // AppCompatTextView; a plain TextView under either id fails with ClassCastException.
      AppCompatTextView tvMineProfile = rootView.findViewById(id);
      if (tvMineProfile == null) {
        break missingId;
      }

      id = R.id.tv_mine_profile_completion;
      AppCompatTextView tvMineProfileCompletion = rootView.findViewById(id);
      if (tvMineProfileCompletion == null) {
        break missingId;
      }

      id = R.id.tv_my_course;
      TextView tvMyCourse = rootView.findViewById(id);
      if (tvMyCourse == null) {
        break missingId;
      }

      id = R.id.tv_not_login_text;
      TextView tvNotLoginText = rootView.findViewById(id);
      if (tvNotLoginText == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tvUserLevel;
      TextView tvUserLevel = rootView.findViewById(id);
      if (tvUserLevel == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all twenty-nine children were found.
      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the root cast throws
      // ClassCastException if the bound view is not a NestedScrollView.
      return new FragmentMineBinding((NestedScrollView) rootView, clMine, clMineProfile,
          clUserinfoSet, eslEveryDayPanel, eslFunctionPanel, ivErrorBook, ivHead, ivMineProfile,
          ivMyCourse, ivPrivacy, ivSetting, llUserInfo, rlErrorBook, rlMyCourse, rlPrivacy,
          rlSetting, tvEmployment, tvEmploymentText, tvErrorBook, tvIndustry, tvIndustryText,
          tvMineProfile, tvMineProfileCompletion, tvMyCourse, tvNotLoginText, tvPrivacy, tvSetting,
          tvUserLevel, tvUserName);
    }
    // getResourceName yields the full name in package:type/entry form, so the message identifies
    // which layout id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
