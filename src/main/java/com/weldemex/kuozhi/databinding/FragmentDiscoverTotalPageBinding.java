/*
 * Binds the discover total page layout: a LinearLayoutCompat root holding a SlidingTabLayout and a
 * ViewPager, exposed as final fields. Both inflate overloads funnel into bind, which resolves the
 * tab strip first and the pager second. It throws with the resource name of the first one it
 * cannot find.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.kuozhi.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class FragmentDiscoverTotalPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SlidingTabLayout tabDiscoverColumn;

  @NonNull
  public final ViewPager viewPager;

  private FragmentDiscoverTotalPageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SlidingTabLayout tabDiscoverColumn, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabDiscoverColumn = tabDiscoverColumn;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverTotalPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverTotalPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, which throws
    // on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_discover_total_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverTotalPageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Because id is overwritten before each lookup, a missing viewPager with a present tab layout
    // leaves id at R.id.viewPager, and that name goes into the exception.
    missingId: {
      id = R.id.tab_discover_column;
      SlidingTabLayout tabDiscoverColumn = rootView.findViewById(id);
      if (tabDiscoverColumn == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // A root of any other type fails this cast with a ClassCastException.
      return new FragmentDiscoverTotalPageBinding((LinearLayoutCompat) rootView, tabDiscoverColumn,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
