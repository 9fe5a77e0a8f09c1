package com.weldemex.v3.eslive.util

/**
 * Kind of live room.
 */
enum class RoomType {
    NORMAL
}
