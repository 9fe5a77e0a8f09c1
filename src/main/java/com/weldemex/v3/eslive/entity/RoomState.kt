package com.weldemex.v3.eslive.entity

import java.io.Serializable

/**
 * Defaults describe a room that has not started, showing camera primary and document secondary.
 */
data class RoomState(
        var status: String="unstart",
        var realStartTime: Long = 0,
        var realEndTime: Long = 0,
        var mute: Int = 0,
        var primaryScreen:String="camera",
        var secondaryScreen:String="document",
        var streams: Streams? = null,
        var blackboard: Wall? = null,
        var player:Ad?=null,
        var document:Wall?=null

) : Serializable {


}
