package com.weldemex.v3.eslive.replay

import okhttp3.OkHttpClient
import okhttp3.Request
import rx.Observable
import rx.functions.Func1

/**
 * Fetches a signal or chat file ("//host/path", as the playlists are given) and splits it into
 * lines; a failed response gives null.
 */
class LoadEventsFlatMap(private val client: OkHttpClient) : Func1<String, Observable<List<String>?>> {
    override fun call(url: String): Observable<List<String>?> = Observable.fromCallable {
        client.newCall(Request.Builder().url("http:$url").get().build()).execute().use { response ->
            if (response.isSuccessful) response.body()?.string()?.split(Regex("\r?\n")) else null
        }
    }
}
