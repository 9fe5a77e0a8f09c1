package com.weldemex.v3.eslive.replay

import com.weldemex.v3.eslive.event.Event
import com.weldemex.v3.eslive.event.ServerEvent
import rx.functions.Func1

/**
 * Keeps the signals that start a stream's video ("stream.create").
 */
object VideoPlayEventFilter : Func1<Event, Boolean> {
    override fun call(event: Event): Boolean = event.op == ServerEvent.LIVE_STREAM_CREATE
}
