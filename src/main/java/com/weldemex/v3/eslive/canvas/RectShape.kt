/*
 * Strokes an axis-aligned rectangle whose opposite corners are the body's two points, given in
 * thousandths of the container; any count other than four point values draws nothing.
 */
package com.weldemex.v3.eslive.canvas

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import com.weldemex.eslive.athena.util.Utils
import com.weldemex.v3.eslive.entity.PaintData

class RectShape constructor(containerWidth:Int,containerHeight:Int): Shape(containerWidth,containerHeight) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        paint.strokeWidth = 18.75f
        paint.style = Paint.Style.STROKE
        paint.color = Color.argb(255, 248, 248, 248)
    }

    override fun draw(body: PaintData.Body, canvas: Canvas, thick: Float) {
        // Color and width come from the body on every call.
        paint.color = Utils.color(body.color)
        paint.strokeWidth = thick

        if (body.points.size != 4)
            return

        val start = PointF(body.points[0] / 1000f, body.points[1] / 1000f)
        val end = PointF(body.points[2] / 1000f, body.points[3] / 1000f)

        // For example, points 250,250,750,750 on 800×400 give the rectangle from (200,100) to
        // (600,300).
        canvas.drawRect(start.x * containerWidth, start.y * containerHeight, end.x * containerWidth, end.y * containerHeight, paint)

    }


}
