// Stands in for the live cloud SDK's room screen (com.calnerio.eslivesdk), which can't be had: it
// opens the room it is given, roomUrl in a WebView under a label that says live or replay.
// storageGranted and options are taken and not used.
package com.calnerio.eslivesdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LiveCloudActivity extends Activity {
    private static final String EXTRA_ROOM_URL = "room_url";
    private static final String EXTRA_IS_LIVE = "is_live";

    private WebView mWebView;

    public static void launch(Activity activity, String roomUrl, boolean isLive, boolean storageGranted, Bundle options) {
        activity.startActivity(new Intent(activity, LiveCloudActivity.class)
                .putExtra(EXTRA_ROOM_URL, roomUrl).putExtra(EXTRA_IS_LIVE, isLive));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView label = new TextView(this);
        label.setText(getIntent().getBooleanExtra(EXTRA_IS_LIVE, false) ? "直播" : "回放");
        root.addView(label);
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        root.addView(mWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        mWebView.loadUrl(getIntent().getStringExtra(EXTRA_ROOM_URL));
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
