/*
 * Declares Retrofit endpoints that return RxJava Observables; each GET path is relative to the
 * client's base URL.
 */
package com.weldemex.v3.eslive

import com.weldemex.v3.eslive.entity.ConnectParams
import com.weldemex.v3.eslive.replay.data.ReplayMetadata
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

interface Api {
    @GET("time")
    fun getServerTime(): Observable<ResponseBody>

    @GET("room/connect")
    fun getConnectParams(@Query("token") token: String): Observable<ConnectParams>

    @GET("room/replay_meta_info")
    fun getReplayMetadata(@Query("token") token: String): Observable<ReplayMetadata>
}
