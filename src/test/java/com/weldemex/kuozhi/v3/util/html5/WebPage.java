/*
 * Acts for the page and the web engine against an X5 WebView whose getView() is a system WebView
 * under Robolectric; every helper reaches the ShadowWebView of that inner view. send calls
 * postMessage on the bridge interface registered under JsBridge.NAME, then runs the main looper,
 * so any work the app posts is done before the caller asserts. navigate, httpError and chooseFile
 * call the clients the app installed directly, and lastUrl and lastToken read the last load.
 * Messages registers with MessageEngine when built and stays registered until close.
 */
package com.weldemex.kuozhi.v3.util.html5;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.tencent.smtt.sdk.WebView;
import com.weldemex.kuozhi.v3.core.MessageEngine;
import com.weldemex.kuozhi.v3.model.sys.MessageType;
import com.weldemex.kuozhi.v3.model.sys.WidgetMessage;

import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Plays the page's and the web engine's side of an X5 web view running on the system web view.
 */
public final class WebPage {

    private WebPage() {
    }

    public static ShadowWebView shadow(WebView webView) {
        // The cast holds only while the X5 view runs on the system web view.
        return shadowOf((android.webkit.WebView) webView.getView());
    }

    public static String lastUrl(WebView webView) {
        return shadow(webView).getLastLoadedUrl();
    }

    /**
     * The web-view-access header of the last load, or null.
     */
    public static String lastToken(WebView webView) {
        // Null when the last load passed no extra headers.
        Map<String, String> headers = shadow(webView).getLastAdditionalHttpHeaders();
        return headers == null ? null : headers.get("web-view-access");
    }

    /**
     * The message is {"action":action,"callback":"done","data":data}. The action is inserted
     * unescaped and data as raw JSON, so data must be valid JSON. For example, send(tab, "login",
     * "{}") posts {"action":"login","callback":"done","data":{}}.
     */
    public static void send(WebView webView, String action, String data) {
        ((JsBridge.PageInterface) shadow(webView).getJavascriptInterface(JsBridge.NAME))
                .postMessage("{\"action\":\"" + action + "\",\"callback\":\"done\",\"data\":" + data + "}");
        // Idling runs whatever the bridge posted to the main thread, such as starting an activity
        // or finishing one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * True when the app loads the URL itself, so the web view does not load it again.
     */
    public static boolean navigate(WebView webView, String url) {
        // Returns the app client's own answer for a main-frame GET of the URL.
        return shadow(webView).getWebViewClient().shouldOverrideUrlLoading((android.webkit.WebView) webView.getView(), request(url));
    }

    public static void httpError(WebView webView, int status) {
        // The response carries the given status and an empty body, for a main-frame GET of
        // about:blank.
        shadow(webView).getWebViewClient().onReceivedHttpError((android.webkit.WebView) webView.getView(), request("about:blank"),
                new WebResourceResponse("text/html", "utf-8", status, "status", null, new ByteArrayInputStream(new byte[0])));
    }

    public static void chooseFile(WebView webView, ValueCallback<Uri[]> callback) {
        // No file chooser parameters are passed, only the callback that receives the chosen URIs.
        shadow(webView).getWebChromeClient().onShowFileChooser((android.webkit.WebView) webView.getView(), callback, null);
    }

    /**
     * A main-frame GET with no gesture, no redirect and no request headers.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return null;
            }
        };
    }

    /**
     * Records the MessageEngine messages of the given names.
     */
    public static class Messages implements MessageEngine.MessageCallback {
        /**
         * Type names of the received messages, in order.
         */
        public final List<String> received = new ArrayList<>();
        private final String[] mNames;

        public Messages(String... names) {
            mNames = names;
            // Registering in the constructor makes each Messages live as soon as it is built,
            // until close is called.
            MessageEngine.getInstance().registMessageSource(this);
        }

        public void close() {
            MessageEngine.getInstance().unRegistMessageSource(this);
        }

        public int getMode() {
            return 0;
        }

        public void invoke(WidgetMessage message) {
            received.add(message.type.type);
        }

        public MessageType[] getMsgTypes() {
            // A new MessageType is built from each name on every call, in the order the names were
            // given.
            MessageType[] types = new MessageType[mNames.length];
            for (int i = 0; i < types.length; i++) {
                types[i] = new MessageType(mNames[i]);
            }
            return types;
        }
    }
}
