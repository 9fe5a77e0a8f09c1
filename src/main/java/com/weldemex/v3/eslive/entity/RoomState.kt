/*
 * Holds a live room's mutable, serializable state, from status and timing to screens and optional
 * media.
 */
package com.weldemex.v3.eslive.entity

import com.weldemex.v3.eslive.util.RoomStatus
import com.weldemex.v3.eslive.util.ScreenType
import java.io.Serializable

/**
 * Defaults describe an unstarted room with the camera as primary screen and the document as
 * secondary.
 */
data class RoomState(
        var status: String=RoomStatus.UN_START,
        var realStartTime: Long = 0,
        var realEndTime: Long = 0,
        var mute: Int = 0,
        var primaryScreen:String=ScreenType.CAMERA,
        var secondaryScreen:String=ScreenType.DOCUMENT,
        var streams: Streams? = null,
        var blackboard: Wall? = null,
        var player:Ad?=null,
        var document:Wall?=null

) : Serializable {


}
