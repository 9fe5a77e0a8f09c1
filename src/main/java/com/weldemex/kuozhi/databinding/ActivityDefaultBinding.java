/*
 * Gives typed access to the views of the activity_default layout, including a nested binding for
 * an included sub-layout. The inflate overloads inflate the tree and pass its root to bind. bind
 * finds each child by ID in order and builds a DefaultNavSettingBinding from the included subtree.
 * It then constructs this binding once all lookups succeed. The root is exposed twice, as rootView
 * and as rlRoot, and both point to the same RelativeLayout. A missing child makes bind throw a
 * NullPointerException naming the first absent ID.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;

public final class ActivityDefaultBinding implements ViewBinding {
    /**
     * Same object as rlRoot; bind requires the layout's top element to be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ImageButton ibStudyArchives;

    @NonNull
    public final ImageButton ibStudyScan;

    @NonNull
    public final AppCompatImageView ibStudyScan1;

    /**
     * Stores a binding object rather than a raw View, so the included layout's children are
     * reached through its own typed fields.
     */
    @NonNull
    public final DefaultNavSettingBinding includeNavSetting;

    @NonNull
    public final AppCompatImageView ivLoading;

    @NonNull
    public final AppCompatImageView ivNews;

    @NonNull
    public final RelativeLayout llSearch;

    @NonNull
    public final LinearLayout llSearch1;

    /**
     * Not looked up by ID: bind assigns the root itself here, so it never causes the missing-view
     * error.
     */
    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final RelativeLayout rlTopNav;

    @NonNull
    public final Toolbar tbActionBar;

    @NonNull
    public final TextView tvMyAssignments;

    @NonNull
    public final TextView tvMyCourseSet;

    @NonNull
    public final TextView tvMyPostCourse;

    /**
     * Private; instances come only from bind, which passes the same root object twice, for
     * rootView and for rlRoot.
     */
    private ActivityDefaultBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout fragmentContainer, @NonNull ImageButton ibStudyArchives,
            @NonNull ImageButton ibStudyScan, @NonNull AppCompatImageView ibStudyScan1,
            @NonNull DefaultNavSettingBinding includeNavSetting,
            @NonNull AppCompatImageView ivLoading, @NonNull AppCompatImageView ivNews,
            @NonNull RelativeLayout llSearch, @NonNull LinearLayout llSearch1,
            @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlTopNav,
            @NonNull Toolbar tbActionBar, @NonNull TextView tvMyAssignments,
            @NonNull TextView tvMyCourseSet, @NonNull TextView tvMyPostCourse) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.ibStudyArchives = ibStudyArchives;
        this.ibStudyScan = ibStudyScan;
        this.ibStudyScan1 = ibStudyScan1;
        this.includeNavSetting = includeNavSetting;
        this.ivLoading = ivLoading;
        this.ivNews = ivNews;
        this.llSearch = llSearch;
        this.llSearch1 = llSearch1;
        this.rlRoot = rlRoot;
        this.rlTopNav = rlTopNav;
        this.tbActionBar = tbActionBar;
        this.tvMyAssignments = tvMyAssignments;
        this.tvMyCourseSet = tvMyCourseSet;
        this.tvMyPostCourse = tvMyPostCourse;
    }

    /**
     * Returns the RelativeLayout that bind cast from its argument.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflation: null parent and no attachment.
     */
    @NonNull
    public static ActivityDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDefaultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the layout's own root as the returned view.
        // Attaching is done by hand so bind never receives the parent.
        View root = inflater.inflate(R.layout.activity_default, parent, false);
        // parent must be non-null when this is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDefaultBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the error path reports the view that was not found.
        int id;
        // Any null lookup breaks to the throw after this labeled block; only the final return
        // leaves it normally.
        missingId: {
            // Lookup order fixes which ID is reported when several views are missing.
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.ib_study_archives;
            ImageButton ibStudyArchives = rootView.findViewById(id);
            if (ibStudyArchives == null) {
                break missingId;
            }

            id = R.id.ib_study_scan;
            ImageButton ibStudyScan = rootView.findViewById(id);
            if (ibStudyScan == null) {
                break missingId;
            }

            id = R.id.ib_study_scan1;
            AppCompatImageView ibStudyScan1 = rootView.findViewById(id);
            if (ibStudyScan1 == null) {
                break missingId;
            }

            id = R.id.include_nav_setting;
            // The included layout's root is found by the include's ID and taken as a plain View,
            // because its type only matters to the nested bind.
            View includeNavSetting = rootView.findViewById(id);
            if (includeNavSetting == null) {
                break missingId;
            }
            // Builds the nested binding from the included subtree; any failure inside
            // DefaultNavSettingBinding.bind propagates out of this bind.
            DefaultNavSettingBinding binding_includeNavSetting = DefaultNavSettingBinding.bind(includeNavSetting);

            id = R.id.iv_loading;
            AppCompatImageView ivLoading = rootView.findViewById(id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.iv_news;
            AppCompatImageView ivNews = rootView.findViewById(id);
            if (ivNews == null) {
                break missingId;
            }

            // Two distinct IDs, llSearch and ll_search, map to llSearch and llSearch1 with
            // different view types.
            id = R.id.llSearch;
            RelativeLayout llSearch = rootView.findViewById(id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.ll_search;
            LinearLayout llSearch1 = rootView.findViewById(id);
            if (llSearch1 == null) {
                break missingId;
            }

            // Cast instead of a lookup: a root that is not a RelativeLayout fails here with
            // ClassCastException, not the missing-view error.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = R.id.rl_top_nav;
            RelativeLayout rlTopNav = rootView.findViewById(id);
            if (rlTopNav == null) {
                break missingId;
            }

            id = R.id.tb_action_bar;
            Toolbar tbActionBar = rootView.findViewById(id);
            if (tbActionBar == null) {
                break missingId;
            }

            id = R.id.tv_my_assignments;
            TextView tvMyAssignments = rootView.findViewById(id);
            if (tvMyAssignments == null) {
                break missingId;
            }

            id = R.id.tv_my_course_set;
            TextView tvMyCourseSet = rootView.findViewById(id);
            if (tvMyCourseSet == null) {
                break missingId;
            }

            id = R.id.tv_my_post_course;
            TextView tvMyPostCourse = rootView.findViewById(id);
            if (tvMyPostCourse == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded; rlRoot fills both the root slot and the
            // rlRoot field.
            return new ActivityDefaultBinding(rlRoot, fragmentContainer, ibStudyArchives,
                    ibStudyScan, ibStudyScan1, binding_includeNavSetting, ivLoading, ivNews,
                    llSearch, llSearch1, rlRoot, rlTopNav, tbActionBar, tvMyAssignments,
                    tvMyCourseSet, tvMyPostCourse);
        }
        // id still holds the ID of the failed lookup. getResourceName turns it into a readable
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
