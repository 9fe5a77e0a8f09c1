/*
 * Strokes a polyline through the body's x, y pairs, each in thousandths of the container, using
 * the body's color and the given thickness; an empty point list draws nothing.
 */
package com.weldemex.v3.eslive.canvas

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import com.weldemex.eslive.athena.util.Utils
import com.weldemex.v3.eslive.entity.PaintData

class LineShape constructor(containerWidth:Int,containerHeight:Int): Shape(containerWidth,containerHeight) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    init {
        paint.strokeWidth = 18.75f
        paint.style = Paint.Style.STROKE
        paint.color = Color.argb(255, 248, 248, 248)

    }

    override fun draw(body: PaintData.Body, canvas: Canvas, thick: Float) {
        paint.strokeWidth = thick
        paint.color = Utils.color(body.color)

        if (body.points.size == 0)
            return

        val x = body.points[0] / 1000f
        val y = body.points[1] / 1000f
        path.moveTo(x * containerWidth, y * containerHeight)
        // Each pair after the first adds one segment; for example, [100,100,900,100] on a 1000×500
        // container draws from (100,50) to (900,50).
        for (index in 2 until body.points.size step 2) {
            path.lineTo(body.points[index] / 1000f * containerWidth,
                body.points[index + 1] / 1000f * containerHeight)
        }
        canvas.drawPath(path, paint)

    }


}
