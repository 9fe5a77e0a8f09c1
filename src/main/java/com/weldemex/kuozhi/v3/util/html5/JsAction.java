package com.weldemex.kuozhi.v3.util.html5;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A native action that a page message names. The queue hands it the message JSON; unless the
 * subclass takes the JSON itself, it is parsed into the subclass's type argument T.
 */
public abstract class JsAction<T> {

    @SuppressWarnings("unchecked")
    protected void handleAction(AppCompatActivity activity, String message) {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        handleAction(activity, (T) new Gson().fromJson(message, type));
    }

    protected void handleAction(AppCompatActivity activity, T message) {
    }

    /**
     * Calls the page's function callbackName with data as JSON.
     */
    public void callback(WebView webView, String callbackName, Object data) {
        webView.evaluateJavascript(callbackName + "(" + new Gson().toJson(data) + ")", null);
    }
}
