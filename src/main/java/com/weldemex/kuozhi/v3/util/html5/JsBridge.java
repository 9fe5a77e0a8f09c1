package com.weldemex.kuozhi.v3.util.html5;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.smtt.sdk.WebView;

/**
 * Connects web views to native actions. init gives the web view its own JsMessageQueue and the
 * JavaScript interface "JsBridge", through which the page sends a message:
 * {@code window.JsBridge.postMessage(JSON.stringify({action: "course", callback: "done", data: {id: 7}}))}.
 * addJsAction registers an action on the queue of the web view last given to init. The queue ends
 * when its web view leaves the window.
 */
public class JsBridge {
    public static final String NAME = "JsBridge";
    private static final JsBridge INSTANCE = new JsBridge();
    private JsMessageQueue mQueue;

    public static JsBridge getInstance() {
        return INSTANCE;
    }

    public JsBridge init(AppCompatActivity activity, WebView webView) {
        JsMessageQueue queue = new JsMessageQueue(activity, webView);
        webView.addJavascriptInterface(new PageInterface(queue), NAME);
        webView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                queue.destroy();
                if (mQueue == queue) {
                    mQueue = null;
                }
            }
        });
        mQueue = queue;
        return this;
    }

    public JsBridge addJsAction(String action, Class<? extends JsAction> actionClass) {
        mQueue.getActionMap().put(action, actionClass);
        return this;
    }

    /**
     * The page's window.JsBridge; messages are handled on the main thread.
     */
    public static class PageInterface {
        private final JsMessageQueue mQueue;
        private final Handler mHandler = new Handler(Looper.getMainLooper());

        PageInterface(JsMessageQueue queue) {
            mQueue = queue;
        }

        @JavascriptInterface
        public void postMessage(String message) {
            mHandler.post(() -> mQueue.handle(message));
        }
    }
}
