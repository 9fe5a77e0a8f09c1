/*
 * Scrolls short texts across the view from right to left, giving each new text the next row in
 * turn. add() puts a sprite at the right edge with a ten-second lifetime and invalidates the view.
 * onDraw() drops sprites that are dead or fully off the left edge, draws the rest, moves them
 * left, and keeps asking for frames while any remain.
 */
package net.calnerio.live.danmaku

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import net.calnerio.live.danmaku.model.Danmaku
import net.calnerio.live.danmaku.sprite.DanmakuSprite
import net.calnerio.live.danmaku.sprite.DanmakuSpriteSpawn

/**
 * Shows texts as danmaku: each enters at the right edge on the next row and flies to the left.
 */
class DanmakuView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val sprites = mutableListOf<DanmakuSprite>()
    private val rowHeight = TEXT_SP * 1.6f * resources.displayMetrics.scaledDensity
    private var row = 0

    fun add(text: String) {
        val rows = (height / rowHeight).toInt().coerceAtLeast(1)
        // The counter moves on before it is used, so the first text lands on row index 1. For
        // example, a row height of 51.2 px in a 480 px view gives 9 rows, with baselines at 102.4,
        // 153.6 and so on up to 460.8, then back to 51.2.
        row = (row + 1) % rows
        val spawn = DanmakuSpriteSpawn(context, PointF(width.toFloat(), rowHeight * (row + 1)))
        sprites += spawn.spawn(Danmaku(text, TEXT_SP, SystemClock.uptimeMillis() + LIFETIME))
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val now = SystemClock.uptimeMillis()
        sprites.removeAll { it.isDead(now) || it.position.x + it.width < 0 }
        for (sprite in sprites) {
            sprite.draw(canvas)
            // Each sprite moves a fixed distance per drawn frame, not per elapsed time.
            sprite.position.x -= STEP * resources.displayMetrics.density
        }
        if (sprites.isNotEmpty()) postInvalidateOnAnimation()
    }

    companion object {
        private const val TEXT_SP = 16f
        private const val LIFETIME = 10_000L
        private const val STEP = 2f
    }
}
