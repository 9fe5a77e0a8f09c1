/*
 * Holds typed references to the views of the default_nav_setting layout: a bottom bar of four
 * entries, each made of an image, a text and a LinearLayout container. Callers get an instance
 * from an inflate overload, which inflates the layout and hands its root to bind, or they call
 * bind on a view that already holds this layout. bind looks up each required view once, so later
 * code reads the public final fields instead of searching the tree again. If a required view is
 * missing, construction fails with an exception instead of leaving a null field.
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

public final class DefaultNavSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivExam;

  @NonNull
  public final AppCompatImageView ivLearningCenter;

  @NonNull
  public final AppCompatImageView ivMainPage;

  @NonNull
  public final AppCompatImageView ivMinePage;

  @NonNull
  public final LinearLayout llExam;

  @NonNull
  public final LinearLayout llLearningCenter;

  @NonNull
  public final LinearLayout llMainPage;

  @NonNull
  public final LinearLayout llMinePage;

  /**
   * This field is not found by id: bind assigns the root view itself here, so it and getRoot
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout navBottomLayout;

  @NonNull
  public final TextView tvExam;

  @NonNull
  public final TextView tvLearningCenter;

  @NonNull
  public final TextView tvMainPage;

  @NonNull
  public final TextView tvMinePage;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * no argument is null.
   */
  private DefaultNavSettingBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivExam,
      @NonNull AppCompatImageView ivLearningCenter, @NonNull AppCompatImageView ivMainPage,
      @NonNull AppCompatImageView ivMinePage, @NonNull LinearLayout llExam,
      @NonNull LinearLayout llLearningCenter, @NonNull LinearLayout llMainPage,
      @NonNull LinearLayout llMinePage, @NonNull LinearLayout navBottomLayout,
      @NonNull TextView tvExam, @NonNull TextView tvLearningCenter, @NonNull TextView tvMainPage,
      @NonNull TextView tvMinePage) {
    this.rootView = rootView;
    this.ivExam = ivExam;
    this.ivLearningCenter = ivLearningCenter;
    this.ivMainPage = ivMainPage;
    this.ivMinePage = ivMinePage;
    this.llExam = llExam;
    this.llLearningCenter = llLearningCenter;
    this.llMainPage = llMainPage;
    this.llMinePage = llMinePage;
    this.navBottomLayout = navBottomLayout;
    this.tvExam = tvExam;
    this.tvLearningCenter = tvLearningCenter;
    this.tvMainPage = tvMainPage;
    this.tvMinePage = tvMinePage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultNavSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultNavSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so a parent only supplies layout params at
    // this step. The root is then added to the parent at most once, below.
    View root = inflater.inflate(R.layout.default_nav_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultNavSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids are checked in this fixed order, so when several are missing the error names the
      // earliest one. For example, with both iv_exam and tv_exam absent, the message reports
      // iv_exam.
      id = R.id.iv_exam;
      AppCompatImageView ivExam = rootView.findViewById(id);
      if (ivExam == null) {
        break missingId;
      }

      id = R.id.iv_learning_center;
      AppCompatImageView ivLearningCenter = rootView.findViewById(id);
      if (ivLearningCenter == null) {
        break missingId;
      }

      id = R.id.iv_main_page;
      AppCompatImageView ivMainPage = rootView.findViewById(id);
      if (ivMainPage == null) {
        break missingId;
      }

      id = R.id.iv_mine_page;
      AppCompatImageView ivMinePage = rootView.findViewById(id);
      if (ivMinePage == null) {
        break missingId;
      }

      id = R.id.ll_exam;
      LinearLayout llExam = rootView.findViewById(id);
      if (llExam == null) {
        break missingId;
      }

      id = R.id.ll_learning_center;
      LinearLayout llLearningCenter = rootView.findViewById(id);
      if (llLearningCenter == null) {
        break missingId;
      }

      id = R.id.ll_main_page;
      LinearLayout llMainPage = rootView.findViewById(id);
      if (llMainPage == null) {
        break missingId;
      }

      id = R.id.ll_mine_page;
      LinearLayout llMinePage = rootView.findViewById(id);
      if (llMinePage == null) {
        break missingId;
      }

      // This cast runs only after the eight container and image lookups succeed. It throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout navBottomLayout = (LinearLayout) rootView;

      id = R.id.tv_exam;
      TextView tvExam = rootView.findViewById(id);
      if (tvExam == null) {
        break missingId;
      }

      id = R.id.tv_learning_center;
      TextView tvLearningCenter = rootView.findViewById(id);
      if (tvLearningCenter == null) {
        break missingId;
      }

      id = R.id.tv_main_page;
      TextView tvMainPage = rootView.findViewById(id);
      if (tvMainPage == null) {
        break missingId;
      }

      id = R.id.tv_mine_page;
      TextView tvMinePage = rootView.findViewById(id);
      if (tvMinePage == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every field of the new binding is non-null.
      return new DefaultNavSettingBinding((LinearLayout) rootView, ivExam, ivLearningCenter,
          ivMainPage, ivMinePage, llExam, llLearningCenter, llMainPage, llMinePage, navBottomLayout,
          tvExam, tvLearningCenter, tvMainPage, tvMinePage);
    }
    // Reached only through a break, with id holding the missing view's id. getResourceName turns
    // that id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
