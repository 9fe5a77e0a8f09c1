/*
 * Holds a replay's resume position; the var allows in-place updates.
 */
package com.weldemex.v3.eslive.replay.data

data class ReplayPlayInfo(
    var resumeTime: Long
)
