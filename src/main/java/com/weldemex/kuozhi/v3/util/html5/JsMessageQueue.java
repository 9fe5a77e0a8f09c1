/*
 * Turns JSON messages from the web page into native actions: handle parses each message, ignores a
 * login request when a token is already stored, records the callback name, and passes the raw
 * message to a fresh instance of the JsAction class registered under that action name. The map
 * starts empty and the constructors add no entries, so only classes put into the map returned by
 * getActionMap are ever run. Results come back as RxBus HandleResult events and are handed to the
 * latest action with the stored callback. destroy unsubscribes and then tears down the WebView.
 */
package com.weldemex.kuozhi.v3.util.html5;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.v3.util.ApiTokenUtil;
import com.weldemex.kuozhi.v3.util.html5.action.JsLoginAction;
import com.weldemex.kuozhi.v3.util.html5.bean.JsMessage;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class JsMessageQueue {
    private AppCompatActivity mActivity;
    private WebView mWebView;
    /**
     * Keys are action names compared with equals; values are classes, and one new object is built
     * for each matching message.
     */
    private Map<String, Class<? extends JsAction>> mActionMap;
    private JsAction mJsAction;
    /**
     * Shared by all messages, so an older callback name is replaced as soon as another message is
     * handled.
     */
    private String jsCallback;
    private Subscription mJsSubscription;

    public JsMessageQueue() {
        mActionMap = new HashMap<>();
    }

    public JsMessageQueue(AppCompatActivity activity, WebView webView) {
        this();
        mActivity = activity;
        mWebView = webView;

        // Results are always passed through the most recently created action, with the most
        // recently stored callback name; a queue that has created no action yet passes them by.
        mJsSubscription = RxBus.getInstance()
                .toObservable(HandleResult.class)
                .subscribe(handleResult -> {
                    if (mJsAction != null) {
                        mJsAction.callback(mWebView, jsCallback, handleResult.getData());
                    }
                });
    }

    void handle(String message) {
        LogUtils.d("jsonStr", "handle: "+message);
        JsMessage jsMessage = new Gson().fromJson(message, JsMessage.class);
        String action = jsMessage.getAction();
        // Returns before the callback is stored, so a skipped login leaves the previous callback
        // name in place.
        if (!StringUtils.isEmpty(ApiTokenUtil.getToken()) && StringUtils.equals(action, JsLoginAction.ACTION)) {
            return;
        }
        // Stored even when the action is null, so a message with only a callback still replaces
        // the name used for later results.
        jsCallback = jsMessage.getCallback();
        if (jsMessage.getAction() == null) {
            return;
        }
        handleAction(message, action, mActionMap);
    }

    private void handleAction(String message, String action, Map<String, Class<? extends JsAction>> actionMap) {
        // Same effect as a direct map lookup; with no matching key nothing runs and mJsAction
        // keeps the previous action.
        for (String key : actionMap.keySet()) {
            if (!key.equals(action)) {
                continue;
            }

            try {
                // The class needs an accessible no-argument constructor; if creating it throws,
                // the error is only printed and mJsAction is not replaced.
                mJsAction = actionMap.get(key).newInstance();
                mJsAction.handleAction(mActivity, message);
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
            break;
        }
    }

    public JsAction getJsAction() {
        return mJsAction;
    }

    public Map<String, Class<? extends JsAction>> getActionMap() {
        return mActionMap;
    }

    /**
     * Unsubscribing first stops HandleResult events from reaching the WebView that is destroyed
     * just below.
     */
    public void destroy() {
        if (mJsSubscription != null) {
            mJsSubscription.unsubscribe();
        }
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        if (mActivity != null) {
            mActivity = null;
        }
    }

}
