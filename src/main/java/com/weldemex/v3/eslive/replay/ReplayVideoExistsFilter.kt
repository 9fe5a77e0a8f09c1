package com.weldemex.v3.eslive.replay

import com.weldemex.v3.eslive.event.Event
import com.weldemex.v3.eslive.replay.data.ReplayMetaVideo
import rx.functions.Func1

/**
 * Keeps the stream events whose stream has a recorded video in the replay metadata.
 */
class ReplayVideoExistsFilter(private val videos: Map<String, ReplayMetaVideo>) : Func1<Event, Boolean> {
    override fun call(event: Event): Boolean = videos.containsKey(VideoPlayFlatMap.streamNo(event))
}
