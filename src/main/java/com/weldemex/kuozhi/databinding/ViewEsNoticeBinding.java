/*
 * Wraps a view_es_notice tree whose root is an ESNoticeView. bind casts the given view and returns
 * it both as the root and as esNoticeView.
 */
package com.weldemex.kuozhi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.clean.widget.ESNoticeView;

/**
 * The view_es_notice layout is a single ESNoticeView, so the root and esNoticeView are the same
 * view.
 */
public final class ViewEsNoticeBinding implements ViewBinding {
  @NonNull
  private final ESNoticeView rootView;

  @NonNull
  public final ESNoticeView esNoticeView;

  private ViewEsNoticeBinding(@NonNull ESNoticeView rootView, @NonNull ESNoticeView esNoticeView) {
    this.rootView = rootView;
    this.esNoticeView = esNoticeView;
  }

  @Override
  @NonNull
  public ESNoticeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEsNoticeBinding bind(@NonNull View rootView) {
    // The explicit null check matters because the casts below accept null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with a ClassCastException.
    ESNoticeView esNoticeView = (ESNoticeView) rootView;

    return new ViewEsNoticeBinding((ESNoticeView) rootView, esNoticeView);
  }
}
