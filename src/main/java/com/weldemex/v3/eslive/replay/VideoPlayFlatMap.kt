/*
 * Extracts streamNo from a stream event's JSON object data; data that is not an object or lacks
 * the field gives null, which is emitted as an empty string.
 */
package com.weldemex.v3.eslive.replay

import com.weldemex.v3.eslive.event.Event
import rx.Observable
import rx.functions.Func1

/**
 * A stream event becomes its stream number.
 */
object VideoPlayFlatMap : Func1<Event, Observable<String>> {
    override fun call(event: Event): Observable<String> = Observable.just(streamNo(event).orEmpty())

    fun streamNo(event: Event): String? =
        event.data.takeIf { it.isJsonObject }?.asJsonObject?.get("streamNo")?.asString
}
