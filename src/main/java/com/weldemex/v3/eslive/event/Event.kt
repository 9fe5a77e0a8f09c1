/*
 * Models one signaling message as a pipe-separated text line and converts it in both directions.
 * toString writes a fixed typeCode of 3 and sharding of 0, then the sender, the two times, the op
 * and the JSON body. fromString reads the same layout back by walking separator positions. On a
 * bad number the field becomes 0, and on malformed JSON the body becomes an empty JsonObject.
 */
package com.weldemex.v3.eslive.event

import android.util.Log
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException

data class Event(
        var timestamp: Long,
        var syncTime: Long = 0,
        var op: String,
        var senderId: String,
        var data: JsonElement = JsonObject()) {

    override fun toString(): String {
        // Example: Event(5, 7, "room.mute", "2") renders as 3|0|2|5|7|room.mute|{} because an
        // empty JsonObject prints as {}.
        return "3|0|$senderId|$timestamp|$syncTime|$op|$data"
    }

    companion object {

        @JvmField
        val MESSAGE_SEPARATOR = "|"

        const val TAG = "Event"

        /**
         *
         * WebSocket 信令格式：
         *      3|0|2|timestamp|syncTime|op|data
         * 字段含义如下：
         *      typeCode: 用于标记数据类别
         *      sharding: 保留字段分片标记，默认为0
         *      senderId: 用于标记客户端id
         *      timestamp: 用于标记发生时间
         *      syncTime: 用于标记同步播放时间
         *      op: 用于标记操作类型
         *      data: 用于标记内容体
         *  例：3|0|2|timestamp|syncTime|room.mute|{“blocked”: 1}
         *
         */
        @JvmStatic
        fun fromString(message: String): Event {
            // Starts from zero times, empty strings and an empty body, so any field that fails to
            // parse keeps these values.
            val event = Event(0, 0, "", "", JsonObject())

            var beginPos = 0
            var endPos = 0

            // 跳过前两个字段: typeCode和sharding
            beginPos = message.indexOf(MESSAGE_SEPARATOR, endPos) + 1
            // The first search, starting at endPos 0, passes the typeCode and this one passes the
            // sharding field. The input needs at least six separators, or a later substring gets
            // an index of -1 and throws StringIndexOutOfBoundsException, which nothing here
            // catches.
            beginPos = message.indexOf(MESSAGE_SEPARATOR, beginPos) + 1
            endPos = message.indexOf(MESSAGE_SEPARATOR, beginPos)
            event.senderId = message.substring(beginPos, endPos)

            // timestamp
            beginPos = endPos + 1
            endPos = message.indexOf(MESSAGE_SEPARATOR, beginPos)
            try {
                // An empty or non-numeric field throws NumberFormatException and is stored as 0.
                event.timestamp= message.substring(beginPos, endPos).toLong()
            } catch (e: NumberFormatException) {
                event.timestamp = 0
            }

            // sync time
            beginPos = endPos + 1
            endPos = message.indexOf(MESSAGE_SEPARATOR, beginPos)
            try {
                event.syncTime = message.substring(beginPos, endPos).toLong()
            } catch (e: NumberFormatException) {
                event.syncTime = 0
            }

            // op
            beginPos = endPos + 1
            endPos = message.indexOf(MESSAGE_SEPARATOR, beginPos)
            event.op = message.substring(beginPos, endPos)

            // data
            try {
                val parser = JsonParser()
                // Everything after the sixth separator is parsed, so a JSON body that itself
                // contains '|' stays whole.
                event.data = parser.parse(message.substring(endPos + 1))
            } catch (e : JsonSyntaxException) {
                Log.d(TAG, "parse json error")
                event.data = JsonObject()
            }
            return event
        }

    }
}
