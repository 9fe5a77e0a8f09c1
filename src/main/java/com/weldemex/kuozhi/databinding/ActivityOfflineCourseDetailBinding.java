/*
 * Gives typed access to activity_offline_course_detail, whose root is a CoordinatorLayout. The
 * views are an app bar, a collapsing toolbar layout, a background image, a back icon, a toolbar
 * title, the tabs and the DetailView, plus a nested binding for the included simple-info layout.
 * bind checks eight ids in order inside a labelled block and turns the included layout's root into
 * its own binding along the way. It throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.module.study.offlineCourse.widget.DetailView;
import com.weldemex.kuozhi.clean.widget.ESNewIconView;

/**
 * Handles for activity_offline_course_detail: the collapsing cover with the simple info, the tabs
 * and the detail sections.
 */
public final class ActivityOfflineCourseDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final DetailView detailView;

  /**
   * A binding of its own rather than a view, built from the include's root by
   * IncludeViewOfflineCourseSimpleInfoContentBinding.bind.
   */
  @NonNull
  public final IncludeViewOfflineCourseSimpleInfoContentBinding includeOfflineSimpleInfoLayout;

  @NonNull
  public final ESNewIconView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvToolbarTitle;

  private ActivityOfflineCourseDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull DetailView detailView, @NonNull IncludeViewOfflineCourseSimpleInfoContentBinding includeOfflineSimpleInfoLayout, @NonNull ESNewIconView ivBack, @NonNull ImageView ivBackground, @NonNull TabLayout tabs, @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.detailView = detailView;
    this.includeOfflineSimpleInfoLayout = includeOfflineSimpleInfoLayout;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.tabs = tabs;
    this.toolbarLayout = toolbarLayout;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the CoordinatorLayout root itself; attaching
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_offline_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineCourseDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it on the missing view, and
    // getResourceName turns that id into the name shown in the message.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.detail_view;
      DetailView detailView = rootView.findViewById(id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.include_offline_simple_info_layout;
      // The id set on an include tag becomes the id of the included layout's root, so this lookup
      // finds that root as a plain View.
      View includeOfflineSimpleInfoLayoutRoot = rootView.findViewById(id);
      if (includeOfflineSimpleInfoLayoutRoot == null) {
        break missingId;
      }
      // Bound right away, before iv_back and the later ids are checked, so whatever the nested
      // bind does happens before those checks.
      IncludeViewOfflineCourseSimpleInfoContentBinding includeOfflineSimpleInfoLayout = IncludeViewOfflineCourseSimpleInfoContentBinding.bind(includeOfflineSimpleInfoLayoutRoot);

      id = R.id.iv_back;
      ESNewIconView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws.
      return new ActivityOfflineCourseDetailBinding((CoordinatorLayout) rootView, appBar, detailView, includeOfflineSimpleInfoLayout, ivBack, ivBackground, tabs, toolbarLayout, tvToolbarTitle);
    }
    // Only reached through a break; if tabs is absent, for example, the message ends in id/tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
