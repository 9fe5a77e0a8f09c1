/*
 * Shows a web page in the smtt web view, loading the URL from the launching intent with an
 * API-token header, and registers named JavaScript actions with JsBridge so the page can open
 * native screens. The web view client handles each navigation itself: it sends the token header
 * only to the start URL's host and redirects the first login URL back to the start URL. It also
 * drives the progress indicator and broadcasts "token_lose" on a 401 response. The chrome client
 * opens an image picker for file inputs and keeps the page's callback until onActivityResult
 * returns the chosen URIs. Login messages from MessageEngine reload the page, and closing the
 * screen broadcasts "webview_back_update".
 */
package com.weldemex.kuozhi.v3.ui;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.LogUtils;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.databinding.ActivityHtml5webviewBinding;
import com.weldemex.kuozhi.v3.core.MessageEngine;
import com.weldemex.kuozhi.v3.model.sys.MessageType;
import com.weldemex.kuozhi.v3.model.sys.WidgetMessage;
import com.weldemex.kuozhi.v3.ui.base.ActionBarBaseActivity;
import com.weldemex.kuozhi.v3.util.ApiTokenUtil;
import com.weldemex.kuozhi.v3.util.html5.JsBridge;
import com.weldemex.kuozhi.v3.util.html5.action.JsBackAction;
import com.weldemex.kuozhi.v3.util.html5.action.JsClassroomAction;
import com.weldemex.kuozhi.v3.util.html5.action.JsClose;
import com.weldemex.kuozhi.v3.util.html5.action.JsCourseAction;
import com.weldemex.kuozhi.v3.util.html5.action.JsCourseDetail;
import com.weldemex.kuozhi.v3.util.html5.action.JsLiveAction;
import com.weldemex.kuozhi.v3.util.html5.action.JsOfflineActivityAction;
import com.weldemex.kuozhi.v3.util.html5.action.JsOfflineClassGoToListAction;
import com.weldemex.kuozhi.v3.util.html5.action.JsOfflineCourseAction;
import com.weldemex.kuozhi.v3.util.html5.action.JsProjectPlanAction;
import com.weldemex.kuozhi.v3.util.html5.action.JsProjectPlanGoToListAction;
import com.weldemex.kuozhi.v3.util.html5.action.JsUserInfoFilledAction;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class H5WebViewActivity extends ActionBarBaseActivity<ActivityHtml5webviewBinding, BasePresenter> {

    private static final String TAG = "H5WebViewActivity";
    private static final String EXTRA_IS_WEB_LIVE = "EXTRA_IS_WEB_LIVE";
    /**
     * The stored value means hide: when it is true, onCreate sets the toolbar to GONE.
     */
    private static final String IS_HIDE_ACTION_BAR = "is_show_action_bar";
    /**
     * Header name under which the API token is sent on the first load and on same-host
     * navigations.
     */
    public static final String WEB_VIEW_ACCESS = "web-view-access";
    private static final int REQ_CHOOSE = 10001;
    private String mUrl;
    private String mTitle;
    /**
     * Set after the first login-URL redirect, so later login URLs load normally instead of looping
     * back to mUrl.
     */
    private boolean isLoginSwapped;
    private boolean isWebLive;
    private boolean isHideActionbar;
    /**
     * Filled once in onCreate, so a token that changes later is not picked up until the activity
     * is created again.
     */
    Map<String, String> mHeaders = new HashMap<>();

    /**
     * The file chooser callback still waiting for an answer. It is answered and cleared in
     * onActivityResultAboveL, or answered with null when a new chooser replaces it.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Built on the thread that creates the activity, so posted reloads run on that thread's
     * looper.
     */
    private Handler mHandler = new Handler();

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen; no title is passed, so
     * the toolbar title is set to null.
     */
    public static void toActivity(Context context, String url, boolean isHideActionbar) {
        Intent intent = new Intent(context, H5WebViewActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra(IS_HIDE_ACTION_BAR, isHideActionbar);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void toActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, H5WebViewActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void toWebLiveActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, H5WebViewActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        intent.putExtra(EXTRA_IS_WEB_LIVE, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            mUrl = intent.getStringExtra("web_url");
            mTitle = intent.getStringExtra("web_title");
            isWebLive = intent.getBooleanExtra(EXTRA_IS_WEB_LIVE, false);
            isHideActionbar = intent.getBooleanExtra(IS_HIDE_ACTION_BAR, false);
            // Live pages keep the screen on for as long as this window is shown.
            if (isWebLive) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            getBinding().toolbar.setVisibility(isHideActionbar ? View.GONE : View.VISIBLE);
        }

        getBinding().tvToolbarTitle.setText(mTitle);
        // The header must be in place before init(), because init() makes the first loadUrl call
        // with it.
        mHeaders.put(WEB_VIEW_ACCESS, ApiTokenUtil.getToken());

        init();
    }

    private void init() {
        LogUtils.dTag(TAG, "url: " + mUrl);
        // Each key is the action name the page sends through the bridge, mapped to the class that
        // handles it.
        JsBridge.getInstance()
                .init(this, getBinding().webView)
                .addJsAction("live", JsLiveAction.class)
                .addJsAction("course-detail", JsCourseDetail.class)
                .addJsAction("user-info-filled", JsUserInfoFilledAction.class)
                .addJsAction("back", JsBackAction.class)
                .addJsAction("kuozhi_close", JsClose.class)
                .addJsAction("project_plan", JsProjectPlanAction.class)
                .addJsAction("offline_activity", JsOfflineActivityAction.class)
                .addJsAction("offline_course", JsOfflineCourseAction.class)
                .addJsAction("classroom", JsClassroomAction.class)
                .addJsAction("course", JsCourseAction.class)
                .addJsAction("offline_class_go_to_list", JsOfflineClassGoToListAction.class)
                .addJsAction("project_plan_go_to_list", JsProjectPlanGoToListAction.class);
        getBinding().webView.setWebViewClient(getWebViewClient());
        getBinding().webView.setWebChromeClient(getWebChromeClient());
        // The initial load carries the token header; later loads get it only through
        // shouldOverrideUrlLoading.
        getBinding().webView.loadUrl(mUrl, mHeaders);
        // Like onBackPressed, this walks back through web history first and closes the screen only
        // when there is none.
        getBinding().ivBack.setOnClickListener(v -> {
            if (getBinding().webView.canGoBack()) {
                getBinding().webView.goBack();
            } else {
                finish();
            }
        });
        getBinding().ivClose.setOnClickListener(v -> {
            finish();
        });
    }

    private WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                String url = request.getUrl().toString();
                LogUtils.dTag(TAG, "url: " + url);
                // In live mode the default handling applies; otherwise every navigation is
                // reloaded here and true is returned.
                if (isWebLive) {
                    return super.shouldOverrideUrlLoading(webView, request);
                } else {
                    // The check is a plain substring test, so "login" anywhere in the URL,
                    // including the query string, counts. Only the first such URL is redirected to
                    // mUrl.
                    if (!isLoginSwapped && url.contains("login")) {
                        webView.loadUrl(mUrl, mHeaders);
                        isLoginSwapped = true;
                    } else if (isSameHost(url)) {
                        //同站点链接携带header加载
                        webView.loadUrl(url, mHeaders);
                    } else {
                        // Pages on other hosts are loaded without mHeaders, so the token is not
                        // sent to them.
                        webView.loadUrl(url);
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                getBinding().indicator.start();
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                getBinding().indicator.complete();
                // The close button appears only once there is history to go back through.
                setCloseBtnVisible();
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(webView, request, errorResponse);
                // Only an HTTP 401 triggers token_lose. Other errors are just logged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && errorResponse.getStatusCode() == 401) {
                    MessageEngine.getInstance().sendMsg("token_lose", null);
                }
                LogUtils.dTag(TAG, "error: " + errorResponse);
            }
        };
    }

    private boolean isSameHost(String url) {
        if (url == null || mUrl == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String baseHost = Uri.parse(mUrl).getHost();
        return host != null && host.equalsIgnoreCase(baseHost);
    }

    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A chooser still open from an earlier request is answered with null first, so
                // that request does not stay pending.
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
                uploadMessageAboveL = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                // The picker's result comes back through onActivityResult under REQ_CHOOSE.
                startActivityForResult(Intent.createChooser(i, "Image Chooser"), REQ_CHOOSE);
                return true;
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results are forwarded, and only while a callback is waiting.
        if (requestCode == REQ_CHOOSE) {
            if (null == uploadMessageAboveL)
                return;
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            }
        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode
                != REQ_CHOOSE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        // When the user cancels, results stays null and the page receives null.
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multiple picks arrive as ClipData. For example, three images give a
                // three-element array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // If a data string is also present, it replaces the ClipData array with a single
                // URI.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Clearing the callback after answering it means the next onShowFileChooser starts with no
        // request pending.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    private void setCloseBtnVisible() {
        getBinding().ivClose.setVisibility(
                getBinding().webView.canGoBack()
                        ? View.VISIBLE
                        : View.GONE
        );
    }

    @Override
    public MessageType[] getMsgTypes() {
        // These are the only messages this screen subscribes to; invoke acts on the two login
        // types.
        return new MessageType[]{
                new MessageType("token_lose"),
                new MessageType("login_success"),
                new MessageType("third_party_login_success")
        };
    }

    @Override
    public void invoke(WidgetMessage message) {
        processMessage(message);
        MessageType messageType = message.type;
        if ("third_party_login_success".equals(messageType.type)
                || "login_success".equals(messageType.type)) {
            // While paused, the message is saved instead of reloading now; onResume calls
            // invokeUIMessage after super.onResume.
            if (getRunStatus() == RUN_STATUS_PAUSED) {
                saveMessage(message);
            } else {
                // The reload is posted to mHandler, so it runs on the handler's looper thread and
                // not on the thread that called invoke.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getBinding().webView.reload();
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (getBinding().webView.canGoBack()) {
            getBinding().webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getMode() {
        return 1;
    }

    @Override
    protected void onResume() {
        // The web view is resumed before the base class, and in onPause it is paused before the
        // base class.
        getBinding().webView.onResume();
        super.onResume();
        invokeUIMessage();
    }

    @Override
    protected void onPause() {
        getBinding().webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        getBinding().webView.destroy();
        // Sent as the screen is destroyed, so listeners hear of it whichever way the user left.
        MessageEngine.getInstance().sendMsg("webview_back_update", null);
        super.onDestroy();
    }
}
