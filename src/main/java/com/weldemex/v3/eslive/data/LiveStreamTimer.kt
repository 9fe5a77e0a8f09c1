package com.weldemex.v3.eslive.data

import android.os.SystemClock

/**
 * The stream's play clock (ms) that signal events are released against. The host sets it from
 * the server clock (or its player's position); it runs on from there.
 */
object LiveStreamTimer {
    private var baseTime = 0L
    private var setAt = 0L

    @JvmStatic
    @Synchronized
    fun getTime(): Long = baseTime + SystemClock.elapsedRealtime() - setAt

    @JvmStatic
    @Synchronized
    fun setTime(time: Long) {
        baseTime = time
        setAt = SystemClock.elapsedRealtime()
    }
}
