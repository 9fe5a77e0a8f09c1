/*
 * Holds direct references to the discover layout's views: a FrameLayout root, an EasyRecyclerView
 * and an included notice layout. Both inflate overloads inflate the layout and hand its root to
 * bind. Bind looks up each required view once, wraps the included layout in its own
 * ViewEsNoticeBinding, and throws naming the first view id it cannot find.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.widget.easyrecycler.EasyRecyclerView;

public final class FragmentDiscoverLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EasyRecyclerView easyRecyclerView;

  @NonNull
  public final ViewEsNoticeBinding includeViewNotice;

  private FragmentDiscoverLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull EasyRecyclerView easyRecyclerView, @NonNull ViewEsNoticeBinding includeViewNotice) {
    this.rootView = rootView;
    this.easyRecyclerView = easyRecyclerView;
    this.includeViewNotice = includeViewNotice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with false gives the root layout params from the parent
    // without attaching it; addView then attaches only on request, and a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_discover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id keeps the id last looked up, so a break leaves it naming the first missing view; if the
    // recycler is found but include_view_notice is not, the message names include_view_notice.
    missingId: {
      id = R.id.easyRecyclerView;
      EasyRecyclerView easyRecyclerView = rootView.findViewById(id);
      if (easyRecyclerView == null) {
        break missingId;
      }

      id = R.id.include_view_notice;
      View includeViewNotice = rootView.findViewById(id);
      if (includeViewNotice == null) {
        break missingId;
      }
      ViewEsNoticeBinding binding_includeViewNotice = ViewEsNoticeBinding.bind(includeViewNotice);

      return new FragmentDiscoverLayoutBinding((FrameLayout) rootView, easyRecyclerView,
          binding_includeViewNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
