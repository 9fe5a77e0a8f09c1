/*
 * Groups five string constants used as screen type values.
 */
package com.weldemex.v3.eslive.util

object ScreenType {
    const val BLACKBOARD = "blackboard"
    const val DOCUMENT = "document"
    const val SHARE = "share"
    const val CAMERA = "camera"
    const val PLAYER = "player"
}
