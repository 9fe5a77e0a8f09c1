/*
 * Binds the activity_default_webview layout: a LinearLayout root with one required WebView.
 * inflate creates the tree and bind finds the WebView by ID, throwing a NullPointerException
 * naming the ID if it is absent.
 */
package com.weldemex.kuozhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.R;

public final class ActivityDefaultWebviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WebView webView;

    private ActivityDefaultWebviewBinding(@NonNull LinearLayout rootView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDefaultWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDefaultWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_default_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDefaultWebviewBinding bind(@NonNull View rootView) {
        // With a single lookup there is no labeled block; a null result throws immediately.
        int id = R.id.webView;
        WebView webView = rootView.findViewById(id);
        if (webView == null) {
            // The message carries the full resource name of the missing ID.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Casts the root to LinearLayout, so a layout with another top element fails with
        // ClassCastException.
        return new ActivityDefaultWebviewBinding((LinearLayout) rootView, webView);
    }
}
