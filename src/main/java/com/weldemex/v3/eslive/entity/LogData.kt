/*
 * Holds one log record made of a time, a level, a type and a JSON body, and turns it into a new
 * Gson JsonObject with the keys time, level, type and body. The nested Level and Type classes hold
 * string constants whose values can fill the level and type fields.
 */
package com.weldemex.v3.eslive.entity

import com.google.gson.JsonObject
import java.io.Serializable

data class LogData(
    var time: Long,
    var level: String,
    var type: String,
    var body: JsonObject = JsonObject(),
) : Serializable {
    fun toJsonObject(): JsonObject {
        return JsonObject().apply {
            addProperty("time", time)
            addProperty("level", level)
            addProperty("type", type)
            add("body", body)
        }
    }

    class Level {
        companion object {
            const val DEBUG = "DEBUG"
            const val ERROR = "ERROR"
            const val INFO = "INFO"
            /**
             * The constant is named WARN but its value is "WARNING".
             */
            const val WARN = "WARNING"
        }
    }

    class Type {
        companion object {
            const val CLIENT_INFO = "client.info"

            const val STREAM_PLAY_DELAY = "stream.play_delay"

            const val LOGIN_REQUEST = "login.request"
            const val LOGIN_SUCCESS = "login.success"
            const val LOGIN_FAILED = "login.failed"

            const val TIME_DIFF = "time.sync_diff"

            const val IM_CONNECT_SUCCESS = "im.connect_success"
            const val IM_MESSAGE_DELAY = "im.message_delay"
            const val IM_DISCONNECT = "im.disconnect"

            const val BLACKBOARD_LOAD_DATA_ERROR = "wall.bb_load_data_error"
            const val COURSE_WARE_LOAD_DATA_ERROR = "wall.doc_load_data_error"
        }
    }
}
