package com.weldemex.v3.eslive.live

import com.google.gson.JsonObject
import com.weldemex.v3.eslive.entity.LiveRoomEnv
import com.weldemex.v3.eslive.event.Event

/**
 * An event this client sends: stamped with the server clock and this client's id.
 */
fun clientEvent(op: String, data: JsonObject = JsonObject()) =
    Event(LiveRoomEnv.getCurrentTimeBasedOnServerTime(), 0, op, LiveRoomEnv.connectParams.clientId, data)

fun JsonObject.string(name: String): String = get(name)?.takeUnless { it.isJsonNull }?.asString.orEmpty()
