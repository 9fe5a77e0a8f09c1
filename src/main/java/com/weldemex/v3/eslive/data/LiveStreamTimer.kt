package com.weldemex.v3.eslive.data

import android.os.SystemClock

/**
 * The stream's play clock (ms) that signal events are released against. The host sets it from
 * its player or the server clock; between two settings it runs on while not paused.
 */
object LiveStreamTimer {
    private var baseTime = 0L
    private var setAt = 0L
    private var running = false

    @JvmStatic
    @Synchronized
    fun getTime(): Long = if (running) baseTime + SystemClock.elapsedRealtime() - setAt else baseTime

    @JvmStatic
    @Synchronized
    fun setTime(time: Long, run: Boolean = true) {
        baseTime = time
        setAt = SystemClock.elapsedRealtime()
        running = run
    }
}
