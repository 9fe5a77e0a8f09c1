/*
 * Wraps one OkHttp request as an RxJava 1 source that emits at most one Response. Each
 * subscription gets its own Call from generateState, next runs it synchronously on the subscribing
 * thread, and unsubscribing cancels that Call.
 */
package com.weldemex.v3.eslive.http

import java.io.IOException

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import rx.Observer
import rx.exceptions.Exceptions
import rx.observables.SyncOnSubscribe

class RequestSyncOnSubscriber(val okHttp: OkHttpClient, val httpRequest: Request) : SyncOnSubscribe<Call, Response>() {
    override fun generateState(): Call {
        return okHttp.newCall(httpRequest)
    }

    override fun next(state: Call, observer: Observer<in Response>): Call {
        // An executed or cancelled Call cannot run again, so any later request from downstream
        // only completes the stream.
        if (state.isCanceled || state.isExecuted) {
            observer.onCompleted()
            return state
        } else {
            try {
                val response = state.execute()
                observer.onNext(response)
                observer.onCompleted()
            } catch (e: IOException) {
                Exceptions.throwOrReport(e, observer)
            }
            return state
        }
    }

    override fun onUnsubscribe(state: Call) {
        state.cancel()
    }


}
