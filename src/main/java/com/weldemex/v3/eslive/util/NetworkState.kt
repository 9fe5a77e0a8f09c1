package com.weldemex.v3.eslive.util

/**
 * State of the room's connection to the message broker.
 */
enum class NetworkState {
    CONNECTED,
    DISCONNECTED
}
