/*
 * String constants naming the states a room can be in.
 */
package com.weldemex.v3.eslive.util

object RoomStatus {
    const val UN_START = "unstart"
    const val LIVE = "live"
    const val PAUSE = "pause"
    const val CLOSED = "closed"
}
