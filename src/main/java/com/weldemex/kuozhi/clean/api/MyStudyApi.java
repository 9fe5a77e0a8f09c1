package com.weldemex.kuozhi.clean.api;

import com.weldemex.kuozhi.clean.bean.LiveTicket;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Observable;

/**
 * The user's entries to lives that are not course tasks.
 */
public interface MyStudyApi {

    @GET("me/live_tickets/{liveId}")
    Observable<LiveTicket> getLiveTicket(@Path("liveId") int liveId);
}
