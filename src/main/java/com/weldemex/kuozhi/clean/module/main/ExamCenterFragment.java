/*
 * Shows the app's exam center web page in the WebView held by the fragment's binding, sending the
 * API token in a "web-view-access" header. onViewCreated reads the arguments and the token, then
 * init registers named page actions on the JsBridge singleton, attaches the page and chrome
 * clients and starts the first load. The page client takes over every navigation: the first URL
 * containing "login" is replaced by the argument URL, URLs on the app host keep the header, and
 * other URLs load without it. The chrome client and onActivityResult share uploadMessageAboveL to
 * return one picked image to the page, and sticky bus events refresh the header or reload.
 */
package com.weldemex.kuozhi.clean.module.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.LogUtils;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.module.base.BaseFragment;
import com.weldemex.kuozhi.clean.module.base.BasePresenter;
import com.weldemex.kuozhi.databinding.FragmentWebviewPageBinding;
import com.weldemex.kuozhi.v3.WeldemexApp;
import com.weldemex.kuozhi.v3.core.MessageEngine;
import com.weldemex.kuozhi.v3.util.ApiTokenUtil;
import com.weldemex.kuozhi.v3.util.html5.JsBridge;
import com.weldemex.kuozhi.v3.util.html5.action.JsClassroomAction;
import com.weldemex.kuozhi.v3.util.html5.action.JsClassroomDetailAction;
import com.weldemex.kuozhi.v3.util.html5.action.JsClassroomListAction;
import com.weldemex.kuozhi.v3.util.html5.action.JsClose;
import com.weldemex.kuozhi.v3.util.html5.action.JsCourseAction;
import com.weldemex.kuozhi.v3.util.html5.action.JsCourseDetail;
import com.weldemex.kuozhi.v3.util.html5.action.JsHiddenTabbarAction;
import com.weldemex.kuozhi.v3.util.html5.action.JsLiveAction;
import com.weldemex.kuozhi.v3.util.html5.action.JsLoginAction;
import com.weldemex.kuozhi.v3.util.html5.action.JsOfflineActivityAction;
import com.weldemex.kuozhi.v3.util.html5.action.JsOfflineClassGoToListAction;
import com.weldemex.kuozhi.v3.util.html5.action.JsOfflineCourseAction;
import com.weldemex.kuozhi.v3.util.html5.action.JsProjectPlanAction;
import com.weldemex.kuozhi.v3.util.html5.action.JsProjectPlanGoToListAction;
import com.weldemex.kuozhi.v3.util.html5.action.JsShowTabbarAction;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class ExamCenterFragment extends BaseFragment<FragmentWebviewPageBinding, BasePresenter> {

    private static final String TAG = "H5WebViewActivity";
    private static final String EXTRA_IS_WEB_LIVE = "EXTRA_IS_WEB_LIVE";
    /**
     * Request code that ties the chooser started in onShowFileChooser to the result checked in
     * onActivityResult.
     */
    private static final int REQ_CHOOSE = 10001;

    /**
     * Taken from the "web_url" argument and null when there are no arguments; it is only loaded as
     * the replacement for the first login navigation.
     */
    private String mUrl;
    private String mTitle;
    /**
     * Starts false and is set once the first login URL has been replaced; nothing in this class
     * resets it.
     */
    private boolean isLoginSwapped;

    /**
     * Extra headers for the start page and every app-host load; it holds only the token key,
     * written in onViewCreated and again on event type 3.
     */
    Map<String, String> mHeaders = new HashMap<>();

    public static final String WEB_VIEW_ACCESS = "web-view-access";

    /**
     * Pending file-chooser callback from the page; it is non-null only between onShowFileChooser
     * and the matching result, and each callback is given exactly one value.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    private Handler mHandler = new Handler();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mUrl = arguments.getString("web_url");
            mTitle = arguments.getString("web_title");
        }
        // The token must be in the map before init, because init issues the first load with these
        // headers.
        mHeaders.put(WEB_VIEW_ACCESS, ApiTokenUtil.getToken());
        init();
    }

    private void init() {
        LogUtils.dTag(TAG, "url: " + mUrl);
        // Binds the shared bridge to this WebView and maps each name the page can call to a
        // handler class; the host activity must be an AppCompatActivity or the cast throws.
        JsBridge.getInstance().init((AppCompatActivity) getActivity(), getBinding().webView)
                .addJsAction("hidden-tabbar", JsHiddenTabbarAction.class)
                .addJsAction("show-tabbar", JsShowTabbarAction.class)
                .addJsAction("live", JsLiveAction.class)
                .addJsAction("course-detail", JsCourseDetail.class)
                .addJsAction("login", JsLoginAction.class)
                .addJsAction("kuozhi_close", JsClose.class)
                .addJsAction("project_plan", JsProjectPlanAction.class)
                .addJsAction("offline_activity", JsOfflineActivityAction.class)
                .addJsAction("offline_course", JsOfflineCourseAction.class)
                .addJsAction("classroom", JsClassroomAction.class)
                .addJsAction("course", JsCourseAction.class)
                .addJsAction("offline_class_go_to_list", JsOfflineClassGoToListAction.class)
                .addJsAction("project_plan_go_to_list", JsProjectPlanGoToListAction.class)
                .addJsAction("classroom_detail", JsClassroomDetailAction.class)
                .addJsAction("classroom_list", JsClassroomListAction.class);
        // Both clients are attached before loadUrl so the very first page already gets the
        // progress indicator and the routing below.
        getBinding().webView.setWebViewClient(getWebViewClient());
        getBinding().webView.setWebChromeClient(getWebChromeClient());
        getBinding().webView.loadUrl(WeldemexApp.app.host + "/mobile/study/center/exam", mHeaders);
    }

    private WebViewClient getWebViewClient() {
        return new WebViewClient() {
            // Every branch returns true, so the WebView never follows a link on its own; each
            // navigation is reissued here, which is how the header is added or left out per URL.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                LogUtils.dTag(TAG, "url: " + url);
                // Only the first URL containing "login" anywhere, path or query, is swapped for
                // mUrl. After that, isLoginSwapped stays true and later login URLs take the host
                // check below.
                if (!isLoginSwapped && url.contains("login")) {
                    view.loadUrl(mUrl, mHeaders);
                    isLoginSwapped = true;
                } else if (isAppHostUrl(url)) {
                    // A URL on the app host, compared case-insensitively, is loaded again with the
                    // token header.
                    view.loadUrl(url, mHeaders);
                } else {
                    // Any other host is loaded with no extra headers, so the token is not sent off
                    // the app host.
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // Starts the progress indicator for each page load; onPageFinished completes it.
                getBinding().indicator.start();
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                getBinding().indicator.complete();
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                // A 401 on any request the page makes, not just the main document, posts
                // "token_lose"; every HTTP error is logged either way.
                if (webResourceResponse.getStatusCode() == 401) {
                    MessageEngine.getInstance().sendMsg("token_lose", null);
                }
                LogUtils.dTag(TAG, "error: " + webResourceResponse);
            }
        };
    }

    /**
     * Compares hosts only, ignoring scheme, port and path: an app host "Example.com" and a URL
     * host "example.com" match. A null app host gives false, and a URL with no host gives false
     * because equalsIgnoreCase(null) is false.
     */
    private boolean isAppHostUrl(String url) {
        String appHost = Uri.parse(WeldemexApp.app.host).getHost();
        String host = Uri.parse(url).getHost();
        return appHost != null && appHost.equalsIgnoreCase(host);
    }

    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                // A chooser still waiting is answered with null, so the page's earlier request
                // ends as cancelled before the new callback replaces it.
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
                uploadMessageAboveL = valueCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQ_CHOOSE);
                return true;
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or with no pending callback, are ignored. OK with a
        // data Uri yields a one-element array; a cancel, or a result without data, yields null.
        // The field is then cleared so it cannot be answered twice.
        if (requestCode == REQ_CHOOSE && uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(resultCode == Activity.RESULT_OK && data != null && data.getData() != null
                    ? new Uri[]{data.getData()} : null);
            uploadMessageAboveL = null;
        }
    }

    /**
     * Being sticky, the subscription also receives the last matching event posted before this
     * fragment registered. Type 3 puts the current token in the header and loads the exam page
     * again; type 577 only reloads the page.
     */
    @Override
    @Subscribe(sticky = true)
    public void onReceiveMessage(MessageEvent messageEvent) {
        if (messageEvent.getType() == 3) {
            mHeaders.put(WEB_VIEW_ACCESS, ApiTokenUtil.getToken());
            getBinding().webView.reload();
            getBinding().webView.loadUrl(WeldemexApp.app.host + "/mobile/study/center/exam", mHeaders);
        } else if (messageEvent.getType() == 577) {
            getBinding().webView.reload();
        }
    }

}
