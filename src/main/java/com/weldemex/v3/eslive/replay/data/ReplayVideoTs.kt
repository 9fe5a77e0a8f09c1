/*
 * Value holder pairing a duration with num; equality compares both fields.
 */
package com.weldemex.v3.eslive.replay.data

data class ReplayVideoTs(
    val duration: Int,
    val num: Int,
)
