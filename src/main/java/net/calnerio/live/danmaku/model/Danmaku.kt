package net.calnerio.live.danmaku.model

/**
 * A line of text flying over the video: its size in sp and when (uptime ms) it goes away.
 */
data class Danmaku(val text: String, val textSpSize: Float, val destroyTime: Long)
