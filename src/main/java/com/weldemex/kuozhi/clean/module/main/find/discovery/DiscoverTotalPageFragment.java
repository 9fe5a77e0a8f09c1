/*
 * Hosts seven discover columns as pages of a view pager with a tab strip, and can open on a column
 * chosen through an argument. The page list is built once and reused. Its size sets the off-screen
 * limit, so all columns are kept. Tab titles come from the discover_column string array and are
 * passed to the tab strip alongside the pages.
 */
package com.weldemex.kuozhi.clean.module.main.find.discovery;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.module.base.BaseFragment;
import com.weldemex.kuozhi.databinding.FragmentDiscoverTotalPageBinding;

import java.util.ArrayList;

public class DiscoverTotalPageFragment extends BaseFragment<FragmentDiscoverTotalPageBinding, DiscoverTotalPageContract.Presenter> implements DiscoverTotalPageContract.View {

    /**
     * Argument: the index of the column to open (0 discover ... 6 offline activity).
     */
    public static final String COLUMN = "column";

    private final ArrayList<Fragment> fragmentColumns = new ArrayList<>();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().viewPager.setOffscreenPageLimit(getFragmentList().size());
        getBinding().tabDiscoverColumn.setViewPager(getBinding().viewPager, getResources().getStringArray(R.array.discover_column), getActivity(), getFragmentList());
        if (getArguments() != null) {
            // getInt returns 0 when the key is absent, so a bundle without COLUMN opens the first
            // page. Passing false jumps to the page without a scroll animation.
            getBinding().viewPager.setCurrentItem(getArguments().getInt(COLUMN), false);
        }
    }

    private ArrayList<Fragment> getFragmentList() {
        // Filling the list only when it is empty keeps repeated calls from adding duplicates. The
        // order here is the index order that COLUMN refers to.
        if (fragmentColumns.size() == 0) {
            fragmentColumns.add(new DiscoveryFragment());
            fragmentColumns.add(new CourseFragment());
            fragmentColumns.add(new LiveFragment());
            fragmentColumns.add(new ClassroomFragment());
            fragmentColumns.add(new ProjectPlanFragment());
            fragmentColumns.add(new OfflineClassFragment());
            fragmentColumns.add(new OfflineActivityFragment());
        }
        return fragmentColumns;
    }
}
