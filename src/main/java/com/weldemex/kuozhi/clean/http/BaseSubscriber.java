package com.weldemex.kuozhi.clean.http;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.weldemex.kuozhi.clean.bean.ErrorResult;
import com.weldemex.kuozhi.v3.core.MessageEngine;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * Subscriber of the site's calls. Failures reach {@link #onError(ErrorResult.Error)}: an HTTP
 * error body {"error":{"code","message"}} as it is, a body without one as the HTTP status and
 * message, a network failure as {@link #NETWORK_ERROR}, anything else (also a failure in onNext)
 * as code 0. A 401 also sends "token_lose".
 * {@link #onFinish()} follows both completion and error.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    /** Code of a request that reached no site (read by the discover page as a network error). */
    public static final int NETWORK_ERROR = 8;

    private boolean mToastError;

    public BaseSubscriber() {
    }

    public BaseSubscriber(CompositeSubscription subscriptions) {
        subscriptions.add(this);
    }

    /**
     * @param toastError shows the error message as a toast before the subclass handles it
     */
    public BaseSubscriber(boolean toastError) {
        mToastError = toastError;
    }

    @Override
    public void onCompleted() {
        onFinish();
    }

    @Override
    public final void onError(Throwable e) {
        onError(toError(e));
        onFinish();
    }

    public void onError(ErrorResult.Error error) {
        if (mToastError) {
            ToastUtils.showShort(error.message);
        }
    }

    public void onFinish() {
    }

    static ErrorResult.Error toError(Throwable e) {
        ErrorResult.Error error = null;
        if (e instanceof HttpException) {
            HttpException http = (HttpException) e;
            if (http.code() == 401) {
                MessageEngine.getInstance().sendMsg("token_lose", null);
            }
            try {
                ErrorResult result = new Gson().fromJson(http.response().errorBody().string(), ErrorResult.class);
                error = result == null ? null : result.error;
            } catch (Exception ignored) {
                // not a JSON error body
            }
            if (error == null) {
                error = new ErrorResult.Error(http.code(), http.message());
            }
        } else if (e instanceof IOException) {
            error = new ErrorResult.Error(NETWORK_ERROR, "网络连接失败");
        } else {
            Log.w("BaseSubscriber", "call failed", e);
            error = new ErrorResult.Error(0, String.valueOf(e.getMessage()));
        }
        return error;
    }
}
