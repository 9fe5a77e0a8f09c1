/*
 * Draws an arrow body as one filled path: a shaft that tapers from a point at the start to a head
 * whose tip is the end point. It needs exactly four point values (start x, y and end x, y, in
 * thousandths of the container); any other count draws nothing.
 */
package com.weldemex.v3.eslive.canvas

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import com.weldemex.eslive.athena.util.Utils
import com.weldemex.v3.eslive.entity.PaintData
import kotlin.math.pow
import kotlin.math.sqrt

class ArrowShape constructor(containerWidth:Int,containerHeight:Int): Shape(containerWidth,containerHeight) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    init {
        path.fillType = Path.FillType.EVEN_ODD
        paint.strokeWidth = 18.75f
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.color = Color.argb(255, 248, 248, 248)

    }

    override fun draw(body: PaintData.Body, canvas: Canvas, thick: Float) {
        paint.color = Utils.color(body.color)
        paint.strokeWidth = thick

        if (body.points.size != 4)
            return

        // Points map from the 0–1000 range onto pixels; for example, x 500 on a 1600 px wide
        // container lands at 800.
        val start = PointF(body.points[0] / 1000f * containerWidth,
            body.points[1] / 1000f * containerHeight)
        val end = PointF(body.points[2] / 1000f * containerWidth,
            body.points[3] / 1000f * containerHeight)



        //箭头长度
        val headWidth = 10f

        val length =  sqrt((((end.x - start.x).pow(2)) + ((end.y - start.y).pow(2))).toDouble())
        // (x1, y1) lies headWidth pixels back from the tip along the shaft and marks the base of
        // the head.
        val x1 = (end.x - headWidth * (end.x - start.x )/length).toFloat()
        val y1 = (end.y - headWidth * (end.y - start.y) /length).toFloat()
        val length2 =  sqrt((((x1 - start.x).pow(2)) + ((y1 - start.y).pow(2))).toDouble())
        val triangle = Path()
        triangle.moveTo(start.x, start.y)

        // Dividing the shaft vector by length2 gives a unit normal, and offsets of 3 and 6 px set
        // the shaft and head half-widths. For start (0,0) and end (100,0), x1 is 90 and the path
        // runs (0,0), (90,-3), (90,-6), (100,0), (90,6), (90,3).
        val topPointX = x1 + 3 * (y1 - start.y) / length2
        val topPointY = y1 - 3 * (x1 - start.x) / length2
        triangle.lineTo(topPointX.toFloat(), topPointY.toFloat())

        val topMiddleX = x1 + 3 * 2f * (y1 - start.y) / length2
        val topMiddleY = y1 - 3 * 2f * (x1 - start.x) / length2
        triangle.lineTo(topMiddleX.toFloat(), topMiddleY.toFloat())

        triangle.lineTo(end.x, end.y)

        val bottomMiddleX = x1 - 3 * 2f * (y1 - start.y) / length2
        val bottomMiddleY = y1 + 3 * 2f * (x1 - start.x) / length2
        triangle.lineTo(bottomMiddleX.toFloat(), bottomMiddleY.toFloat())

        val bottomPointX = x1 - 3 * (y1 - start.y) / length2
        val bottomPointY = y1 + 3 * (x1 - start.x) / length2
        triangle.lineTo(bottomPointX.toFloat(), bottomPointY.toFloat())

        triangle.close()




        canvas.drawPath(triangle, paint)
    }



}
