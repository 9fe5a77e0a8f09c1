/*
 * Pairs a room's current state with its client in one serializable record.
 */
package com.weldemex.v3.eslive.entity

import java.io.Serializable

data class RoomData(val state: RoomState, val client: Client) : Serializable {

}
