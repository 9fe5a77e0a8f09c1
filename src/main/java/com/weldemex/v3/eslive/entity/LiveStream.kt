/*
 * Describes one stream by its push, play and HLS addresses, stream number, provider, creation time
 * and purpose, with mutable video and audio flags.
 */
package com.weldemex.v3.eslive.entity

import java.io.Serializable

data class LiveStream(
        val pushUrl: String,
        val pushStream: String,
        val playUrl: String,
        val playStream: String,
        val hlsUrl: String,
        val exHlsUrl: String,
        val streamNo: String,
        val provider: String,
        val createTime: Long,
        val useFor: String,
        var videoStatus: Boolean,
        var audioStatus: Boolean,
        val time: Long
) : Serializable
