/*
 * Holds view-manager event keys as compile-time constants: one integer code and five string
 * identifiers.
 */
package com.weldemex.v3.eslive.event

object ViewManagerEvent {

    const val TRIGGER_EVENT=2

    const val TOAST="video_toast"

    const val CHAT_DANMAKU="chat_danmaku"

    const val SHOW_LAST_ANNOUNCEMENT="SHOW_LAST_ANNOUNCEMENT"

    const val DESKTOP_SHARE_START = "desktop_share_start"

    const val DESKTOP_SHARE_END = "desktop_share_end"

}
