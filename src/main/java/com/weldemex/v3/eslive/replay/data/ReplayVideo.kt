/*
 * Value holder for one replay video's URL, usage, stream number and m3u8Index.
 */
package com.weldemex.v3.eslive.replay.data

data class ReplayVideo(
    val url: String,
    val useFor: String,
    val streamNo: String,
    val m3u8Index: Int
)
