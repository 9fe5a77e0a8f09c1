/*
 * Describes one m3u8 part of a replay stream: its URL, stream, duration and segments.
 */
package com.weldemex.v3.eslive.replay.data

data class ReplayM3u8Info(
    val totalTime: Long,
    val url: String,
    val streamNo: String,
    val isRepairPush: Boolean,
    val useFor: String,
    val tsList: List<ReplayVideoTs>,
    val syncTime: Long
)
