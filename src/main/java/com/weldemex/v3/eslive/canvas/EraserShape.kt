/*
 * Erases along a polyline. The points are x, y pairs in thousandths of the container, joined in
 * order and stroked in CLEAR mode, so every pixel the stroke covers becomes transparent instead of
 * being painted.
 */
package com.weldemex.v3.eslive.canvas

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.weldemex.v3.eslive.entity.PaintData

class EraserShape constructor(containerWidth:Int,containerHeight:Int): Shape(containerWidth,containerHeight) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    init {
        paint.strokeWidth = 37.5f
        paint.style = Paint.Style.STROKE
        paint.alpha = 0
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND
        // Under CLEAR, the paint's color and alpha have no effect on the result.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        paint.color = Color.parseColor("#202123")
    }

    override fun draw(body: PaintData.Body, canvas: Canvas, thick: Float) {
        paint.strokeWidth = thick

        if (body.points.size == 0)
            return

        val x = body.points[0] / 1000f
        val y = body.points[1] / 1000f
        path.moveTo(x * containerWidth, y * containerHeight)
        // Starting at index 2 in steps of 2 reads each following pair; for example, [0,0,500,500]
        // on 800×600 draws a line to (400,300).
        for (index in 2 until body.points.size step 2) {
            path.lineTo(body.points[index] / 1000f * containerWidth,
                body.points[index + 1] / 1000f * containerHeight)
        }
        canvas.drawPath(path, paint)

    }


}
