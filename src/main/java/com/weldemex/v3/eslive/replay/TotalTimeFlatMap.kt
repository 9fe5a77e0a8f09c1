package com.weldemex.v3.eslive.replay

import com.weldemex.v3.eslive.replay.data.ReplayM3u8Info
import rx.Observable
import rx.functions.Func1

/**
 * The replay's length: the sum of every m3u8's length (ms).
 */
object TotalTimeFlatMap : Func1<Map<String, List<ReplayM3u8Info>>, Observable<Long>> {
    override fun call(map: Map<String, List<ReplayM3u8Info>>): Observable<Long> =
        Observable.just(map.values.sumOf { list -> list.sumOf { it.totalTime } })
}
