/*
 * Splits one danmaku's text into chunks of at most 50 characters and builds one DanmakuSprite per
 * chunk, laid in a row from position. Each sprite's width moves the x offset for the next, and
 * every chunk keeps the original size and destroy time.
 */
package net.calnerio.live.danmaku.sprite

import android.content.Context
import android.graphics.PointF

import net.calnerio.live.danmaku.model.Danmaku

class DanmakuSpriteSpawn(
    private val context: Context,
    val position: PointF
) {
    fun spawn(danmaku: Danmaku): List<DanmakuSprite> {
        var left = 0

        val sprites = ArrayList<DanmakuSprite>()
        // split the text into chunks of at most lineLimit characters, laid out left to right
        val lineLimit = 50
        // For 120 characters index is 2, giving chunks 0-49, 50-99 and 100-119; empty text gives
        // index 0 and one sprite with empty text.
        val index = (danmaku.text.length - 1) / lineLimit
        for (i in 0..index) {
            val text = if (i >= index) {
                danmaku.text.substring(i * lineLimit)
            } else {
                danmaku.text.substring(i * lineLimit, (i + 1) * lineLimit)
            }

            val sprite = DanmakuSprite(
                context,
                PointF((position.x + left), position.y),
                Danmaku(text, danmaku.textSpSize, danmaku.destroyTime)
            )
            sprites += sprite

            left += sprite.width
        }

        return sprites.toList()
    }
}
