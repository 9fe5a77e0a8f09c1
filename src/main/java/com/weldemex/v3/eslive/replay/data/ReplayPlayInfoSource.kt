/*
 * Saves and reads each replay's resume time in SharedPreferences, keyed by replay number.
 */
package com.weldemex.v3.eslive.replay.data

import android.content.SharedPreferences
import androidx.core.content.edit

class ReplayPlayInfoSource(private val sharedPreferences: SharedPreferences) {

    fun save(no: String, replayPlayInfo: ReplayPlayInfo) {
        // With the default commit=false, this edit is applied asynchronously; key "12_resume_time"
        // stores the time for replay "12".
        sharedPreferences.edit {
            putLong("${no}_resume_time", replayPlayInfo.resumeTime)
        }
    }

    fun get(no: String): ReplayPlayInfo {
        // Yields 0 when no time was saved.
        return ReplayPlayInfo(sharedPreferences.getLong("${no}_resume_time", 0))
    }
}
