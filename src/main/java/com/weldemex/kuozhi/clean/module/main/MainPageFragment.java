/*
 * Shows the app's H5 home page in a Tencent X5 WebView and connects the page to native code. When
 * the view is created, it reads the target URL from the fragment arguments and puts the API token
 * into a header map. It then maps JS bridge action names to handler classes and loads the homepage
 * with those headers. Each navigation is routed through its own client: the first URL containing
 * "login" is swapped for the argument URL, and the token header goes only to the app's host. A 401
 * response sends "token_lose". A type-3 event refreshes the header and reloads the homepage, and
 * page file uploads open an image chooser whose callback is held until the result arrives.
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

public class MainPageFragment extends BaseFragment<FragmentWebviewPageBinding, BasePresenter> {
    private static final String EXTRA_IS_WEB_LIVE = "EXTRA_IS_WEB_LIVE";

    private static final String TAG = "H5WebViewActivity";
    private String mUrl;
    private String mTitle;

    public static final String WEB_VIEW_ACCESS = "web-view-access";

    /**
     * Pending upload callback from the page, held between onShowFileChooser and onActivityResult
     * and set back to null once answered.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request code that ties the chooser result in onActivityResult back to the pending upload
     * callback.
     */
    private final static int REQ_CHOOSE = 10001;
    /**
     * Extra headers attached to app-host loads; it holds the token under WEB_VIEW_ACCESS, which is
     * rewritten when a type-3 event arrives.
     */
    Map<String, String> mHeaders = new HashMap<>();
    /**
     * Set after the first login URL is swapped, so later login navigations load the URL actually
     * requested.
     */
    private boolean isLoginSwapped;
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
        // The token is read once here; after this, only onReceiveMessage puts a newer one into the
        // header.
        mHeaders.put(WEB_VIEW_ACCESS, ApiTokenUtil.getToken());
        init();
    }

    private void init() {
        LogUtils.dTag(TAG, "url: " + mUrl);
        // Each name is the action the page calls through the bridge, mapped to the class that
        // handles it. The cast assumes the host activity is an AppCompatActivity.
        JsBridge.getInstance().init((AppCompatActivity)getActivity(), getBinding().webView)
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
                .addJsAction("classroom_list", JsClassroomListAction.class)
        ;

        // Both clients are set before the first loadUrl, so that load already reports to them.
        getBinding().webView.setWebViewClient(getWebViewClient());
        getBinding().webView.setWebChromeClient(getWebChromeClient());

        // The homepage is always loaded first; mUrl is shown only when that page redirects to a
        // URL containing "login".
        String homepage = WeldemexApp.app.host + "/mobile/h5?page=homepage";
        getBinding().webView.loadUrl(homepage, mHeaders);
    }

    private WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                LogUtils.dTag(TAG, "url: " + url);
                // The first login redirect is replaced by the page passed in the arguments
                if (!isLoginSwapped && url.contains("login")) {
                    loadWithHeaders(view, mUrl);
                    isLoginSwapped = true;
                } else {
                    loadWithHeaders(view, url);
                }
                // Returning true stops the WebView from navigating on its own, so every link goes
                // through loadWithHeaders. The contains check matches "login" anywhere in the URL,
                // including the query string.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // start and complete bracket each page load, so the indicator runs from
                // onPageStarted to onPageFinished.
                getBinding().indicator.start();
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                getBinding().indicator.complete();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // A 401 is taken as a lost token; the message carries no payload, and other error
                // codes are only logged.
                if (errorResponse.getStatusCode() == 401) {
                    MessageEngine.getInstance().sendMsg("token_lose", null);
                }
                LogUtils.dTag(TAG, "error: " + errorResponse);
            }

        };
    }

    private void loadWithHeaders(WebView view, String url) {
        // The token header is sent only to pages on the app host; any other URL loads with no
        // extra headers.
        if (isAppHost(url)) {
            view.loadUrl(url, mHeaders);
        } else {
            view.loadUrl(url);
        }
    }

    /**
     * A null URL or unset app host counts as foreign. Only hosts are compared, case-insensitively,
     * so scheme, port and path don't matter, and a URL with no host never matches.
     */
    private boolean isAppHost(String url) {
        if (url == null || WeldemexApp.app.host == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String appHost = Uri.parse(WeldemexApp.app.host).getHost();
        return host != null && host.equalsIgnoreCase(appHost);
    }

    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // An earlier callback still waiting is answered with null first, so no request is
                // left without an answer when a new one replaces it.
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }

                uploadMessageAboveL = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Only images are offered, and the result reads a single data URI, so the page
                // receives at most one file.
                intent.setType("image/*");
                MainPageFragment.this.startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQ_CHOOSE);
                // Returning true tells the WebView that the fragment now owns the callback and
                // will answer it.
                return true;
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CHOOSE && uploadMessageAboveL != null) {
            // The page gets null on cancel, on a non-OK result or when there is no data URI;
            // otherwise it gets a one-element array.
            uploadMessageAboveL.onReceiveValue(resultCode == Activity.RESULT_OK && data != null && data.getData() != null
                    ? new Uri[]{data.getData()} : null);
            // Clearing the field keeps the next onShowFileChooser from answering this callback a
            // second time.
            uploadMessageAboveL = null;
        }
    }

    /**
     * Sticky delivery means an event posted before this fragment subscribed is still received.
     */
    @Subscribe(sticky = true)
    @Override
    public void onReceiveMessage(MessageEvent event) {
        // Only type 3 is handled. The header is updated before the load so that the homepage
        // request carries the new token.
        if (event.getType() == 3) {
            mHeaders.put(WEB_VIEW_ACCESS, ApiTokenUtil.getToken());
            getBinding().webView.reload();
            String homepage = WeldemexApp.app.host + "/mobile/h5?page=homepage";
            getBinding().webView.loadUrl(homepage, mHeaders);
        }
    }
}
