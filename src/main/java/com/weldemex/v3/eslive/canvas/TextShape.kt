/*
 * Draws the body's externs string as text. The layout's top-left corner sits at the body's first
 * point, scaled from thousandths of the container, and the text uses the body's color with text
 * size thick.
 */
package com.weldemex.v3.eslive.canvas

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.weldemex.eslive.athena.util.Utils
import com.weldemex.v3.eslive.entity.PaintData

class TextShape constructor(containerWidth:Int,containerHeight:Int): Shape(containerWidth,containerHeight) {
    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    init {
        paint.color = Color.argb(255, 248, 248, 248)
    }

    override fun draw(body: PaintData.Body, canvas: Canvas, thick: Float) {
        paint.color = Utils.color(body.color)
        // Text size reuses the stroke thickness, so it scales with the view height.
        paint.textSize = thick

        if (body.points.size == 0)
            return

        val start = PointF(body.points[0] / 1000f, body.points[1] / 1000f)

        // The layout is made only as wide as the measured text, rounded up so the last glyph fits.
        val textWidth = Math.ceil(paint.measureText(body.externs).toDouble()).toInt()

        val staticLayout = StaticLayout(body.externs, paint,
            textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, false)

        // Saving and restoring around the translate keeps the shift from affecting later drawing
        // on the shared canvas.
        canvas.save()
        canvas.translate(start.x * containerWidth, start.y * containerHeight)

        staticLayout.draw(canvas)


        canvas.restore()

    }

}
