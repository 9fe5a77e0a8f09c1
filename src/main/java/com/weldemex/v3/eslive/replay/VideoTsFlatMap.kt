package com.weldemex.v3.eslive.replay

import com.weldemex.v3.eslive.replay.data.ReplayM3u8Info
import com.weldemex.v3.eslive.replay.data.ReplayMetaVideo
import rx.Observable
import rx.functions.Func1

/**
 * Reads the m3u8 files of each stream in the play list, in play-list order. A stream's start
 * time (ms, as text) is the sync time its first m3u8 starts at.
 */
class VideoTsFlatMap(private val videos: Map<String, ReplayMetaVideo>) :
    Func1<List<String>, Observable<Map<String, List<ReplayM3u8Info>>>> {
    override fun call(playList: List<String>): Observable<Map<String, List<ReplayM3u8Info>>> =
        Observable.fromCallable {
            playList.associateWith {
                val video = videos[it] ?: throw ReplayStreamM3U8NotFoundException()
                EventAsyncProcessor.generateReplayM3u8InfoList(video, it, video.startTime.toLongOrNull() ?: 0L)
            }
        }
}
