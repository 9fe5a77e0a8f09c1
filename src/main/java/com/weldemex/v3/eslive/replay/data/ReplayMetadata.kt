/*
 * Immutable replay description holding time bounds, documents, videos, signals and chats; it is
 * Serializable, so every field value must be serializable too.
 */
package com.weldemex.v3.eslive.replay.data

import com.weldemex.v3.eslive.entity.Wall
import java.io.Serializable

/**
 * Data class equality compares the signals and chats arrays by reference, not by contents.
 */
data class ReplayMetadata(
    val version: String,
    val no: String,
    val type: String,
    val subject: String,
    val description: String,
    val startTime: Long,
    val endTime: Long,
    val realStartTime: Long,
    val realEndTime: Long,
    val documents: Map<String, Wall>,
    val videos: Map<String, ReplayMetaVideo>,
    val signals: Array<String>,
    val chats: Array<String>
) :
    Serializable
