/*
 * Wraps a java.util.Timer that runs the given Runnable repeatedly on its own named background
 * thread; start replaces any running schedule, and stop cancels it so isRunning turns false.
 */
package com.weldemex.v3.eslive.util

import java.util.TimerTask

class Timer(private val name: String, private val runnable: Runnable) {

    private var timer: java.util.Timer? = null

    val isRunning: Boolean
        get() = timer != null

    fun start(delay: Long, period: Long) {
        if (timer != null) {
            this.stop()
        }

        timer = java.util.Timer(name)
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                runnable.run()
            }
        }, delay, period)
    }

    fun stop() {
        timer?.cancel()
        timer = null
    }
}
