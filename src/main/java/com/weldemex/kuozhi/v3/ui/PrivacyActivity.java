/*
 * Shows the privacy policy page inside a WebView. onCreate sets the back-mode action bar title
 * from a string resource and then calls initView. initView finds the WebView, turns JavaScript
 * off, sets UTF-8 as the default text encoding and loads whatever initWebViewUrl returns.
 */
package com.weldemex.kuozhi.v3.ui;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.databinding.ActivityPrivacyBinding;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.ui.base.ActionBarBaseActivity;

/**
 * @Description: 隐私政策
 */
public class PrivacyActivity extends ActionBarBaseActivity<ActivityPrivacyBinding, BasePresenter> {

    private String privacyUrl = "https://www.example.example/policy/privacy_policy_ct";
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackMode("返回", getString(R.string.privacy_policy));
        initView();
    }

    private void initView() {

        webView = findViewById(R.id.web_view);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(false);
        settings.setDefaultTextEncodingName("utf-8");

        // The URL comes through the protected initWebViewUrl, so a subclass can override it to
        // load another page.
        webView.loadUrl(initWebViewUrl());
    }

    protected String initWebViewUrl() {
        return privacyUrl;
    }

    /**
     * Builds an address from the app-wide host value plus a fixed privacy path.
     */
    public String getCustomUrl(){
        return WeldemexApp.app.host + "/mobile/privacy_policy";
    }
}
