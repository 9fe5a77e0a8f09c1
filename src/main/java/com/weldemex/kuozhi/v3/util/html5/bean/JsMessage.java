package com.weldemex.kuozhi.v3.util.html5.bean;

/**
 * A message from the page: {"action": name, "callback": function name, "data": {...}}.
 */
public class JsMessage<T> {
    private String action;
    private String callback;
    private T data;

    public String getAction() {
        return action;
    }

    public String getCallback() {
        return callback;
    }

    public T getData() {
        return data;
    }
}
