/*
 * Holds shared room state in one singleton. Server time is derived by adding the local time
 * elapsed since the last server timestamp was recorded.
 */
package com.weldemex.v3.eslive.entity

import android.util.DisplayMetrics

import com.weldemex.v3.eslive.util.DisplayMode
import com.weldemex.v3.eslive.util.NetworkState
import com.weldemex.v3.eslive.util.RoomType

object LiveRoomEnv {

    lateinit var connectParams: ConnectParams
    var serverTimeDelay: Long = 0L
    var networkState = NetworkState.DISCONNECTED
    var roomType = RoomType.NORMAL

    var isDesktopSharing = false

    private var initTime: Long = 0L
    private var serverTime: Long = 0L

    /**
     * Until this runs, initTime and serverTime are zero, so the getter returns the plain local
     * clock.
     */
    fun setCurrentTimeBasedOnServerTime(serverTimestamp: Long) {
        LiveRoomEnv.initTime = System.currentTimeMillis()
        LiveRoomEnv.serverTime = serverTimestamp
    }

    /**
     * Example: server time 1000 is stored when the local clock reads 5000; at local time 5300 this
     * returns 1300.
     */
    fun getCurrentTimeBasedOnServerTime(): Long {
        return serverTime + (System.currentTimeMillis() - initTime)
    }

    /*displayMode-start*/
    /**
     * 真实的屏幕参数
     */
    val realDisplayMetrics = DisplayMetrics()
    private var _currentDisplayMode = DisplayMode.DOC_MODE

    /**
     * Only this property is locked; the other fields are not synchronized.
     */
    @set:Synchronized
    @get:Synchronized
    var currentDisplayMode: DisplayMode
        get() {
            return _currentDisplayMode
        }
        set(mode) {
            this._currentDisplayMode = mode
        }

    /*displayMode-end*/

    var roomData: RoomData = RoomData(RoomState(), Client())

    /**
     * Resets only display mode and network state; every other field keeps its value.
     */
    fun restore() {
        currentDisplayMode = DisplayMode.DOC_MODE
        networkState = NetworkState.DISCONNECTED
    }

    object RoomAttributes {
        var OPEN_DANMAKU: Boolean = false
    }
}
