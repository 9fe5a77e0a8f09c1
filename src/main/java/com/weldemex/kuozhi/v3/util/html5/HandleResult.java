package com.weldemex.kuozhi.v3.util.html5;

/**
 * A result for the page, posted on RxBus; the web view's queue hands it to the page's callback.
 */
public class HandleResult {
    private final Object mData;

    public HandleResult(Object data) {
        mData = data;
    }

    public Object getData() {
        return mData;
    }
}
