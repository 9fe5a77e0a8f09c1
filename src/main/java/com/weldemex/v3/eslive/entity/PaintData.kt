/*
 * Carries one paint record: a time, a sync time, a type and a Body of stroke fields such as
 * points, color, thickness and page position. fromPaintEvent builds it from an Event by parsing
 * the string form of the event's data into a Body.
 */
package com.weldemex.v3.eslive.entity

import com.weldemex.eslive.athena.util.GsonUtil
import com.weldemex.v3.eslive.event.Event
import java.io.Serializable

data class PaintData(
    val time: Long,
    val syncTime: Long,
    val type: String,
    val body: Body
) :
    Serializable {
    data class Body(
        val act: String,
        val color: Long,
        val externs: String,
        val lineType: Int,
        val no: String,
        val page: Int,
        val pageTopPos: Float,
        val pageBottomPos: Float,
        val points: Array<Float>,
        val shapeType: Int,
        val thick: Float,
        val time: Long
    ) : Serializable

    companion object {
        fun fromPaintEvent(event: Event): PaintData {
            // Arguments map by position: timestamp goes to time, syncTime to syncTime and op to
            // type.
            return PaintData(
                event.timestamp,
                event.syncTime,
                event.op,
                GsonUtil.parseJson(event.data.toString(), Body::class.java)
            )
        }
    }
}
