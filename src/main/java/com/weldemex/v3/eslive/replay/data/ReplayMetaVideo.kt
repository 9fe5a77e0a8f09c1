/*
 * Serializable replay video metadata with playlist URLs, start time and use.
 */
package com.weldemex.v3.eslive.replay.data

import java.io.Serializable

data class ReplayMetaVideo(
    val useFor: String,
    val hlsPlaylist: Array<String>,
    val startTime: String,
    val isRepairPush: Int?
) : Serializable
