/*
 * Binds the offline layout: a LinearLayout root with three image views, two category containers,
 * two RecyclerViews and three AppCompatTextViews, each exposed as a final field. Both inflate
 * overloads inflate the layout and pass its root to bind. Bind resolves the ten children in one
 * fixed order and returns a binding only when every one is found; otherwise it throws with the
 * resource name of the first missing id.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;

public final class FragmentOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClassify;

  @NonNull
  public final AppCompatImageView ivLeftArrow;

  @NonNull
  public final AppCompatImageView ivSift;

  /**
   * llCategoryPanel is a plain LinearLayout while llHeadCategory is a LinearLayoutCompat; bind
   * asks findViewById for exactly these types.
   */
  @NonNull
  public final LinearLayout llCategoryPanel;

  @NonNull
  public final LinearLayoutCompat llHeadCategory;

  /**
   * Two separate RecyclerViews are held; each needs its own adapter and layout manager set by the
   * caller, since nothing here configures them.
   */
  @NonNull
  public final RecyclerView rvOffline;

  @NonNull
  public final RecyclerView rvOneRowCategory;

  @NonNull
  public final AppCompatTextView tvClassify;

  @NonNull
  public final AppCompatTextView tvHeadCategory;

  @NonNull
  public final AppCompatTextView tvSift;

  /**
   * Parameter order must match the argument order in bind; the three AppCompatImageViews, the two
   * RecyclerViews and the three AppCompatTextViews share types, so a swap there still compiles.
   */
  private FragmentOfflineBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivClassify, @NonNull AppCompatImageView ivLeftArrow,
      @NonNull AppCompatImageView ivSift, @NonNull LinearLayout llCategoryPanel,
      @NonNull LinearLayoutCompat llHeadCategory, @NonNull RecyclerView rvOffline,
      @NonNull RecyclerView rvOneRowCategory, @NonNull AppCompatTextView tvClassify,
      @NonNull AppCompatTextView tvHeadCategory, @NonNull AppCompatTextView tvSift) {
    this.rootView = rootView;
    this.ivClassify = ivClassify;
    this.ivLeftArrow = ivLeftArrow;
    this.ivSift = ivSift;
    this.llCategoryPanel = llCategoryPanel;
    this.llHeadCategory = llHeadCategory;
    this.rvOffline = rvOffline;
    this.rvOneRowCategory = rvOneRowCategory;
    this.tvClassify = tvClassify;
    this.tvHeadCategory = tvHeadCategory;
    this.tvSift = tvSift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; addView attaches on request and throws if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fragment_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfflineBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id is set before each lookup, so on break it names the first absent view: with the three
    // image views found but ll_category_panel missing, the exception names ll_category_panel and
    // the remaining six ids are not searched.
    missingId: {
      id = R.id.iv_classify;
      // A view under iv_classify of another class fails this assignment with ClassCastException
      // rather than breaking out.
      AppCompatImageView ivClassify = rootView.findViewById(id);
      if (ivClassify == null) {
        break missingId;
      }

      id = R.id.iv_left_arrow;
      AppCompatImageView ivLeftArrow = rootView.findViewById(id);
      if (ivLeftArrow == null) {
        break missingId;
      }

      id = R.id.iv_sift;
      AppCompatImageView ivSift = rootView.findViewById(id);
      if (ivSift == null) {
        break missingId;
      }

      id = R.id.ll_category_panel;
      LinearLayout llCategoryPanel = rootView.findViewById(id);
      if (llCategoryPanel == null) {
        break missingId;
      }

      id = R.id.ll_head_category;
      LinearLayoutCompat llHeadCategory = rootView.findViewById(id);
      if (llHeadCategory == null) {
        break missingId;
      }

      id = R.id.rv_offline;
      RecyclerView rvOffline = rootView.findViewById(id);
      if (rvOffline == null) {
        break missingId;
      }

      id = R.id.rv_one_row_category;
      RecyclerView rvOneRowCategory = rootView.findViewById(id);
      if (rvOneRowCategory == null) {
        break missingId;
      }

      id = R.id.tv_classify;
      AppCompatTextView tvClassify = rootView.findViewById(id);
      if (tvClassify == null) {
        break missingId;
      }

      id = R.id.tv_head_category;
      AppCompatTextView tvHeadCategory = rootView.findViewById(id);
      if (tvHeadCategory == null) {
        break missingId;
      }

      id = R.id.tv_sift;
      AppCompatTextView tvSift = rootView.findViewById(id);
      if (tvSift == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentOfflineBinding((LinearLayout) rootView, ivClassify, ivLeftArrow, ivSift,
          llCategoryPanel, llHeadCategory, rvOffline, rvOneRowCategory, tvClassify, tvHeadCategory,
          tvSift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
