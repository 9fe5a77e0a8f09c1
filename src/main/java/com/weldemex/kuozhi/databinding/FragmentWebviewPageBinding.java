package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coolindicator.sdk.CoolIndicator;
import com.weldemex.kuozhi.R;
import com.tencent.smtt.sdk.WebView;

/**
 * View binding class for fragment_webview_page.xml
 */
public final class FragmentWebviewPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoolIndicator indicator;

  @NonNull
  public final WebView webView;

  private FragmentWebviewPageBinding(@NonNull FrameLayout rootView,
      @NonNull CoolIndicator indicator, @NonNull WebView webView) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified layout inflater.
   */
  @NonNull
  public static FragmentWebviewPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified layout inflater.
   */
  @NonNull
  public static FragmentWebviewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root instead of parent, while
    // parent still supplies layout params; attaching happens below.
    View root = inflater.inflate(R.layout.fragment_webview_page, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which then needs a non-null parent or this
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given view to create an instance of this class.
   */
  @NonNull
  public static FragmentWebviewPageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in this order and stop at the first missing view, so only that view's id is
    // reported.
    missingId: {
      id = R.id.indicator;
      CoolIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentWebviewPageBinding((FrameLayout) rootView, indicator, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
