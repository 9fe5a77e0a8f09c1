/*
 * Holds typed references to the views of the fragment_course layout, whose LinearLayout root holds
 * image and text views, two LinearLayout containers, two RecyclerViews and a divider view. The
 * inflate overloads inflate the layout and delegate to bind, and bind can also be called on a view
 * that already holds this layout. bind resolves all fourteen child views by id in one pass. It
 * returns a binding with every field non-null or throws an exception that names the first id it
 * could not find.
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

public final class FragmentCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClassify;

  @NonNull
  public final AppCompatImageView ivLeftArrow;

  @NonNull
  public final AppCompatImageView ivSift;

  /**
   * Plain LinearLayout, while llHeadCategory is LinearLayoutCompat. Each lookup casts to its
   * declared type, so swapping these classes in the layout makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout llCategoryPanel;

  @NonNull
  public final LinearLayoutCompat llHeadCategory;

  @NonNull
  public final RecyclerView rvCourse;

  @NonNull
  public final RecyclerView rvOneRowCategory;

  @NonNull
  public final AppCompatTextView tvClassify;

  @NonNull
  public final AppCompatTextView tvGoodRating;

  @NonNull
  public final AppCompatTextView tvHeadCategory;

  @NonNull
  public final AppCompatTextView tvHot;

  @NonNull
  public final AppCompatTextView tvRecommend;

  @NonNull
  public final AppCompatTextView tvSift;

  /**
   * Declared as plain View, so bind accepts any view class under v_dividing.
   */
  @NonNull
  public final View vDividing;

  /**
   * The constructor is private, so instances exist only after bind has checked every view.
   */
  private FragmentCourseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivClassify, @NonNull AppCompatImageView ivLeftArrow,
      @NonNull AppCompatImageView ivSift, @NonNull LinearLayout llCategoryPanel,
      @NonNull LinearLayoutCompat llHeadCategory, @NonNull RecyclerView rvCourse,
      @NonNull RecyclerView rvOneRowCategory, @NonNull AppCompatTextView tvClassify,
      @NonNull AppCompatTextView tvGoodRating, @NonNull AppCompatTextView tvHeadCategory,
      @NonNull AppCompatTextView tvHot, @NonNull AppCompatTextView tvRecommend,
      @NonNull AppCompatTextView tvSift, @NonNull View vDividing) {
    this.rootView = rootView;
    this.ivClassify = ivClassify;
    this.ivLeftArrow = ivLeftArrow;
    this.ivSift = ivSift;
    this.llCategoryPanel = llCategoryPanel;
    this.llHeadCategory = llHeadCategory;
    this.rvCourse = rvCourse;
    this.rvOneRowCategory = rvOneRowCategory;
    this.tvClassify = tvClassify;
    this.tvGoodRating = tvGoodRating;
    this.tvHeadCategory = tvHeadCategory;
    this.tvHot = tvHot;
    this.tvRecommend = tvRecommend;
    this.tvSift = tvSift;
    this.vDividing = vDividing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a parent only shapes layout params here. Attaching
    // happens just after, and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before every search, so when a break happens it names the view that failed.
      // Because the checks run in this order, iv_classify is reported ahead of any later missing
      // id such as rv_course.
      id = R.id.iv_classify;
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

      id = R.id.rv_course;
      RecyclerView rvCourse = rootView.findViewById(id);
      if (rvCourse == null) {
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

      id = R.id.tv_good_rating;
      AppCompatTextView tvGoodRating = rootView.findViewById(id);
      if (tvGoodRating == null) {
        break missingId;
      }

      id = R.id.tv_head_category;
      AppCompatTextView tvHeadCategory = rootView.findViewById(id);
      if (tvHeadCategory == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      AppCompatTextView tvHot = rootView.findViewById(id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      AppCompatTextView tvRecommend = rootView.findViewById(id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_sift;
      AppCompatTextView tvSift = rootView.findViewById(id);
      if (tvSift == null) {
        break missingId;
      }

      // This check can only fail if the layout has no view with this id at all, since any view
      // class matches the View type.
      id = R.id.v_dividing;
      View vDividing = rootView.findViewById(id);
      if (vDividing == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new FragmentCourseBinding((LinearLayout) rootView, ivClassify, ivLeftArrow, ivSift,
          llCategoryPanel, llHeadCategory, rvCourse, rvOneRowCategory, tvClassify, tvGoodRating,
          tvHeadCategory, tvHot, tvRecommend, tvSift, vDividing);
    }
    // Only a break reaches this point, with id holding the missing view's id. Its resource name
    // goes into the message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
