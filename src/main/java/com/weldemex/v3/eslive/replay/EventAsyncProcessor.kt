/*
 * Companion-level helpers that turn replay inputs into RxJava Observables. They load event lines
 * from URLs and pick video-play events with known metadata into a playlist. They also map that
 * playlist to parsed HLS segment lists and sum the times. generateReplayM3u8InfoList downloads and
 * parses the playlists itself with blocking OkHttp calls, and each network helper builds its own
 * client.
 */
package com.weldemex.v3.eslive.replay

import com.weldemex.v3.eslive.event.Event
import com.weldemex.v3.eslive.replay.data.ReplayM3u8Info
import com.weldemex.v3.eslive.replay.data.ReplayMetaVideo
import com.weldemex.v3.eslive.replay.data.ReplayVideoTs

import okhttp3.OkHttpClient
import okhttp3.Request

import rx.Observable

class EventAsyncProcessor {

    companion object {

        /**
         * Matches an #EXTINF line and the next non-empty line, which is the segment URI; the match
         * value spans both lines, and parseVideoTs reads only the duration before the first comma.
         */
        private val PLAYLIST_REGEX = "#EXTINF:([^\\n\\r]*)[\\r\\n]+([^\\r\\n]+)".toRegex(setOf(RegexOption.MULTILINE))

        // todo deal with error in this method
        fun getVideoPlayList(events: List<Event>, replayVideoMap: Map<String, ReplayMetaVideo>): Observable<List<String>> {
            return Observable.from(events)
                .filter(VideoPlayEventFilter)
                .filter(ReplayVideoExistsFilter(replayVideoMap))
                .flatMap(VideoPlayFlatMap)
                .toList()
        }

        // todo deal with error in this method
        fun loadEvents(urls: Array<String>) : Observable<List<Event>> {
            val client = OkHttpClient.Builder().build()
            // Emits one List<Event> per URL rather than one merged list; blank lines are dropped,
            // and a null result from LoadEventsFlatMap becomes an empty list.
            return Observable.from(urls)
                .flatMap(LoadEventsFlatMap(client))
                .flatMap { Observable.just(
                        it?.filter{ s -> s.isNotEmpty() }
                        ?.map { s -> Event.fromString(s) }
                        ?: emptyList()
                ) }
        }

        fun getVideoTsMap(playList: List<String>, replayVideoMap: Map<String, ReplayMetaVideo>): Observable<Map<String, List<ReplayM3u8Info>>> {
            return Observable.just(playList)
                .flatMap(VideoTsFlatMap(replayVideoMap))
        }

        fun getTotalTime(replayM3u8InfoListMap: Map<String, List<ReplayM3u8Info>>) : Observable<Long> {
            return Observable.just(replayM3u8InfoListMap)
                .flatMap(TotalTimeFlatMap)
        }

        // todo catch issue when decoding replay m3u8 file
        private fun parseVideoTs(tsString: String, tsSeq: Int): ReplayVideoTs {
            // "#EXTINF:10.5,\n..." (or "#EXTINF:10.5,title\r\n...") gives 10.5 * 1000 = 10500 ms.
            val duration = tsString.split(",")[0].split(":")[1].toFloat() * 1000 // duration second to millisecond
            // toInt truncates fractional milliseconds, so 10000.5 becomes 10000; tsSeq is the
            // match index starting at 0.
            return ReplayVideoTs(duration.toInt(), tsSeq)
        }

        // todo catch issue when decoding replay m3u8 file
        // todo deal with error in this method
        fun generateReplayM3u8InfoList(replayMetaVideo: ReplayMetaVideo, streamNo: String, startSyncTime: Long) : List<ReplayM3u8Info> {
            // execute() blocks, so this must run off the Android main thread; the result holds one
            // ReplayM3u8Info for each hlsPlaylist entry, in order.
            val client = OkHttpClient.Builder().build()
            return replayMetaVideo.hlsPlaylist.map {
                val url = "http:$it"

                val request = Request.Builder().url(url).get().build()
                val response = client.newCall(request).execute()

                // A missing body throws, which aborts the whole mapping.
                if (response.body() == null) {
                    throw ReplayStreamM3U8NotFoundException()
                }

                val playList = response.body()!!.string()

                val videoTsList = PLAYLIST_REGEX.findAll(playList)
                        .mapIndexed { i, v -> parseVideoTs(v.value, i) }.toList()

                // The sum is in milliseconds, so segments of 10500 and 9000 give 19500; a playlist
                // with no #EXTINF gives 0.
                val totalTime = videoTsList.map { it -> it.duration.toLong() }.sum()

                // A null isRepairPush counts as 0, so only the value 1 marks a repair push.
                ReplayM3u8Info(totalTime,
                               url,
                               streamNo,
                               (replayMetaVideo.isRepairPush ?: 0) == 1,
                               replayMetaVideo.useFor,
                               videoTsList,
                               startSyncTime)
            }
        }
    }
}
