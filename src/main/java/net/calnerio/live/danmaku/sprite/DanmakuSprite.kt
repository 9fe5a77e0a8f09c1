/*
 * Draws one danmaku text in white with anti-aliasing, at a text size converted from its sp value
 * to pixels. It also reports its pixel width and whether its destroy time has passed.
 */
package net.calnerio.live.danmaku.sprite

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.TypedValue
import net.calnerio.live.danmaku.model.Danmaku

/**
 * One danmaku text drawn at [position] (its left edge and baseline), [width] pixels wide.
 */
class DanmakuSprite(context: Context, val position: PointF, val danmaku: Danmaku) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, danmaku.textSpSize, context.resources.displayMetrics
        )
    }

    /**
     * Measured once from the paint; toInt() truncates, so 87.9 px becomes 87.
     */
    val width: Int = paint.measureText(danmaku.text).toInt()

    fun isDead(now: Long): Boolean = now >= danmaku.destroyTime

    fun draw(canvas: Canvas) {
        canvas.drawText(danmaku.text, position.x, position.y, paint)
    }
}
