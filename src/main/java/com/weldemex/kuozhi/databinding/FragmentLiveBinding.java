/*
 * Binds the live layout: a LinearLayout root with a RecyclerView and three AppCompatTextViews,
 * exposed as final fields. Both inflate overloads funnel into bind, which resolves the four views
 * in a fixed order. It throws with the resource name of the first missing one, so a partial
 * binding is never returned.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;

public final class FragmentLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLive;

  @NonNull
  public final AppCompatTextView tvAll;

  @NonNull
  public final AppCompatTextView tvLiving;

  @NonNull
  public final AppCompatTextView tvReplay;

  private FragmentLiveBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvLive,
      @NonNull AppCompatTextView tvAll, @NonNull AppCompatTextView tvLiving,
      @NonNull AppCompatTextView tvReplay) {
    this.rootView = rootView;
    this.rvLive = rvLive;
    this.tvAll = tvAll;
    this.tvLiving = tvLiving;
    this.tvReplay = tvReplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields layout params based on the parent;
    // addView attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id tracks the current lookup, so the first failed lookup fixes the message: with rv_live and
    // tv_all found but tv_living absent, the exception names tv_living and tv_replay is never
    // searched.
    missingId: {
      id = R.id.rv_live;
      RecyclerView rvLive = rootView.findViewById(id);
      if (rvLive == null) {
        break missingId;
      }

      id = R.id.tv_all;
      AppCompatTextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_living;
      AppCompatTextView tvLiving = rootView.findViewById(id);
      if (tvLiving == null) {
        break missingId;
      }

      id = R.id.tv_replay;
      AppCompatTextView tvReplay = rootView.findViewById(id);
      if (tvReplay == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentLiveBinding((LinearLayout) rootView, rvLive, tvAll, tvLiving, tvReplay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
