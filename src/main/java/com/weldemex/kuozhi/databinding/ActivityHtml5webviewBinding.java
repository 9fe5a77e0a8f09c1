/*
 * Holds typed references to the views of activity_html5webview: a progress indicator, back and
 * close images, a toolbar with its title, and the WebView. inflate builds the layout and passes
 * its root to bind. bind looks each id up under that root and hands the results straight to the
 * private constructor.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coolindicator.sdk.CoolIndicator;
import com.tencent.smtt.sdk.WebView;
import com.weldemex.kuozhi.R;

/**
 * View binding class for activity_html5webview.xml
 */
public final class ActivityHtml5webviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoolIndicator indicator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final WebView webView;

  private ActivityHtml5webviewBinding(@NonNull LinearLayout rootView,
      @NonNull CoolIndicator indicator, @NonNull ImageView ivBack, @NonNull ImageView ivClose,
      @NonNull RelativeLayout toolbar, @NonNull TextView tvToolbarTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHtml5webviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root rather than the parent, which is
    // what bind needs. The root is added by hand afterwards, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_html5webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHtml5webviewBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout or the cast fails; each lookup result goes to the
    // constructor as found.
    return new ActivityHtml5webviewBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.indicator), rootView.findViewById(R.id.iv_back),
        rootView.findViewById(R.id.iv_close), rootView.findViewById(R.id.toolbar),
        rootView.findViewById(R.id.tv_toolbar_title), rootView.findViewById(R.id.webView));
  }
}
