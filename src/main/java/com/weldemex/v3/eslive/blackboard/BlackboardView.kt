/*
 * Renders blackboard strokes into an offscreen bitmap that an ImageView shows. The caller must set
 * imageView and presenter before onCreate, which registers the layout listener. Each layout with a
 * non-empty area rebuilds the bitmap and canvas at the view's size and replays the presenter's
 * bodies. Until that first layout there is no canvas, so draw and clear calls change no pixels.
 * Each body becomes a Shape through ShapeCreator and is drawn, and the ImageView is then set to
 * the bitmap again so the new pixels show.
 */
package com.weldemex.v3.eslive.blackboard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.weldemex.eslive.R
import com.weldemex.v3.eslive.canvas.ShapeCreator
import com.weldemex.v3.eslive.entity.PaintData

class BlackboardView(val appContext: Context): BlackboardContract.View {
    override lateinit var imageView: ImageView
    override lateinit var presenter: BlackboardContract.Presenter

    override val context: Context = appContext
    private val blackboardAspectRatio: Float = 16 / 9f
    private var blackboardBitmap: Bitmap? = null
    private var blackboardCanvas: Canvas? = null

    override fun onCreate() {
        imageView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            layoutChangeListener(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)

        }
    }
    override fun hide() {
        imageView.visibility = View.INVISIBLE
    }

    override fun show() {
        imageView.visibility = View.VISIBLE
    }

    override fun requestLayout() {
        imageView.requestLayout()

    }



    /**
     * A layout change recycles the old bitmap and allocates one matching the new bounds, so the
     * old pixels are lost. That is why every body from the presenter is replayed afterwards. A
     * pass with no area (the container not sized yet) keeps the current bitmap.
     */
    private val layoutChangeListener = layout@{ v: View,
                                         left: Int,
                                         top: Int,
                                         right: Int,
                                         bottom: Int,
                                         oldLeft: Int,
                                         oldTop: Int,
                                         oldRight: Int,
                                         oldBottom: Int ->
        if (right <= left || bottom <= top) return@layout
        blackboardBitmap?.recycle()
        // ARGB_4444 uses two bytes per pixel. The bitmap matches the view's bounds, so shapes can
        // treat the view's width and height as the pixel extents of the canvas.
        blackboardBitmap = Bitmap.createBitmap(right - left, bottom - top, Bitmap.Config.ARGB_4444)
        blackboardCanvas = Canvas(blackboardBitmap!!)
        imageView.setImageBitmap(blackboardBitmap)

        drawBlackboard(this.presenter.getBlackboardPaintBodies())
    }


    /**
     * 绘制粉笔
     */
    override fun drawBlackboard(bodies: List<PaintData.Body>?) {
        bodies?.forEach {
            drawBlackboard(it)
        }
    }

    /**
     * 绘制一根粉笔
     */
    override fun drawBlackboard(body: PaintData.Body) {
        // Stroke width, or text size, is a fraction of the view height: a body.thick of 0.01 on a
        // 600 px tall view gives 6 px.
        blackboardCanvas?.let {canvas ->
            val thick = (imageView.height * body.thick)

            // A new shape is made for each body; a type code that ShapeCreator does not map gives
            // null, and nothing is drawn.
            val shape = ShapeCreator.create(body.shapeType, imageView.width, imageView.height)
            shape?.draw(body, canvas, thick)
            imageView.setImageBitmap(blackboardBitmap)
        }
    }

    /**
     * 清空粉笔
     */
    override fun clearBlackboard() {

        blackboardCanvas?.drawColor(ContextCompat.getColor(context,R.color.blackboard_color))
        imageView.setImageBitmap(blackboardBitmap)
    }
}
