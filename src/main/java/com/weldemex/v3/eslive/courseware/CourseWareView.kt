/*
 * Shows a courseware page as the background of an ImageView, with a transparent bitmap set as its
 * image on top to collect drawn strokes. onCreate must run after docPlayer and presenter are set:
 * it sizes a first overlay to the display and hooks layout changes to re-slide. openCourseWare
 * loads the page, scales it, sizes the view to the container, swaps in a fresh overlay and redraws
 * the presenter's strokes. Layout code writes currentResourcePlayerPosition and sliding reads it,
 * while drawing and clearing write into the shared overlay.
 */
package com.weldemex.v3.eslive.courseware

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.weldemex.eslive.R
import com.weldemex.v3.eslive.canvas.ShapeCreator
import com.weldemex.v3.eslive.entity.PaintData
import com.weldemex.v3.eslive.util.ScreenType
import com.weldemex.v3.eslive.util.calculateWidthHeightByExpectRatio

class CourseWareView(appContext: Context) : CourseWareContract.View {

    companion object {
        const val TAG = "CourseWareView"
    }

    /**
     * Must be assigned before onCreate or any display call.
     */
    override lateinit var docPlayer: ImageView

    override lateinit var presenter: CourseWareContract.Presenter

    override val context = appContext

    /**
     * Recreated together with courseWareBitmap, so strokes land on the overlay in use.
     */
    private var courseWareCanvas: Canvas? = null

    /**
     * Transparent overlay holding strokes; sized to the display in onCreate, then to the scaled
     * page image after each load.
     */
    private var courseWareBitmap: Bitmap? = null

    /**
     * Fraction of the page height that fits in the container, rounded to three decimals; written
     * by requestLayoutResourcePlayer and read by slideCourseWare to decide how far to shift.
     */
    private var currentResourcePlayerPosition = 0f

    /**
     * Filled in onCreate; until then its sizes are zero, so the non-camera container size depends
     * on onCreate having run.
     */
    private val courseWareDisplayMetrics = DisplayMetrics()

    // The page load in flight; opening another page cancels it, so a late image can't replace the new page.
    private var courseWareTarget: SimpleTarget<Drawable>? = null

    override fun onCreate() {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // Above API 17 the real metrics give the full physical screen size, without subtracting
        // system decoration areas.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.defaultDisplay.getRealMetrics(courseWareDisplayMetrics)
        } else {
            windowManager.defaultDisplay.getMetrics(courseWareDisplayMetrics)
        }

        // ARGB_4444 keeps the alpha channel the overlay needs at half the memory of ARGB_8888.
        courseWareBitmap = Bitmap.createBitmap(
                courseWareDisplayMetrics.widthPixels,
                courseWareDisplayMetrics.heightPixels,
                Bitmap.Config.ARGB_4444
        )

        courseWareCanvas = Canvas(courseWareBitmap!!)

        // Any layout pass, such as one triggered by requestLayoutResourcePlayer, re-applies the
        // slide so the offset matches the new height.
        docPlayer.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            presenter.courseWareBottomPos?.let {
                slideCourseWare(it)
            }
        }
    }

    /**
     * Re-fits the already loaded page using the presenter's current range; does nothing before a
     * page background is set.
     */
    override fun requestLayout() {
        val pageTopPos = presenter.courseWareTopPos
        val pageBottomPos = presenter.courseWareBottomPos
        val docPlayerDrawable = docPlayer.background
        if (pageTopPos != null && pageBottomPos != null && docPlayerDrawable != null) {
            // Example: top 0.25 and bottom 0.8 give a ratio of 0.55; the current background serves
            // as the page image.
            val resourcePlayerRatio = Math.round((pageBottomPos - pageTopPos) * 100) / 100f
            requestLayoutResourcePlayer(docPlayerDrawable, resourcePlayerContainerWidth, resourcePlayerContainerHeight, resourcePlayerRatio)
        }
    }

    /**
     * The lock covers cancelling and starting a load; the callback runs later, outside it.
     */
    @Synchronized
    override fun openCourseWare(url: String, pageTopPos: Float, pageBottomPos: Float) {
        Log.i(TAG, "openCourseWare 加载课件图片:$url pageTop:$pageTopPos pageBottom: $pageBottomPos ")
        courseWareTarget?.let { Glide.with(context).clear(it) }
        courseWareTarget = Glide.with(context)
                .asDrawable()
                .load(url)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        // Scaling first also bounds the overlay bitmap created below to the same
                        // capped size.
                        val scaledResourceDrawable = scaledCourseWareImage(resource)

                        // 课件显示比例，保留两位小数
                        val ratio = Math.round((pageBottomPos - pageTopPos) * 100) / 100f
                        requestLayoutResourcePlayer(scaledResourceDrawable, resourcePlayerContainerWidth, resourcePlayerContainerHeight, ratio)

                        // A new overlay starts empty, which is why the presenter's strokes are
                        // redrawn at the end.
                        courseWareBitmap?.recycle()
                        courseWareBitmap = Bitmap.createBitmap(
                                scaledResourceDrawable.bitmap.width,
                                scaledResourceDrawable.bitmap.height,
                                Bitmap.Config.ARGB_4444
                        )

                        courseWareCanvas = Canvas(courseWareBitmap!!)

                        // The overlay is the foreground image and the page is the background, so
                        // clearing the overlay leaves the page visible.
                        docPlayer.setImageBitmap(courseWareBitmap)

                        docPlayer.background = scaledResourceDrawable
                        // Slide runs after the layout request so it uses the position that request
                        // computed.
                        slideCourseWare(pageBottomPos)
                        drawCourseWare(presenter.courseWarePaintBodies)
                    }
                })
    }

    override fun drawCourseWare(body: PaintData.Body) {
        val courseWareBitmap = courseWareBitmap
        val courseWareCanvas = courseWareCanvas

        if (courseWareBitmap == null || courseWareCanvas == null) return

        // Stroke width is a fraction of the shorter side: on an 800x600 overlay a thick of 0.01
        // gives 6 px.
        val dimension = if (courseWareBitmap.width > courseWareBitmap.height) {
            courseWareBitmap.height.toFloat()
        } else {
            courseWareBitmap.width.toFloat()
        }

        val thick = body.thick * dimension

        // When create returns null the body is skipped.
        val shape = ShapeCreator.create(
                body.shapeType,
                courseWareBitmap.width,
                courseWareBitmap.height
        )

        shape?.draw(body, courseWareCanvas, thick)
        // Setting the bitmap again refreshes the ImageView with the new pixels.
        docPlayer.setImageBitmap(courseWareBitmap)
    }

    override fun drawCourseWare(bodies: List<PaintData.Body>?) {
        // A null list draws nothing; bodies are drawn in list order, so later strokes cover
        // earlier ones.
        bodies?.forEach {
            drawCourseWare(it)
        }
    }

    /**
     * CLEAR mode sets every pixel to transparent, erasing all strokes but not the page background.
     */
    override fun clearCourseWare() {
        // Clear 对应 value = 0
        courseWareCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        docPlayer.setImageBitmap(courseWareBitmap)
    }

    /**
     * Example: visible fraction 0.5, layout height 2000 px and bottom 0.8 move the view to y =
     * -600; when the bottom already fits, it returns to y = 0.
     */
    override fun slideCourseWare(pageBottomPos: Float) {
        // 课件底部位置超出当前可显示范围时，向上移动课件
        if (currentResourcePlayerPosition >= pageBottomPos) {
            docPlayer.animate()
                    .setInterpolator(DecelerateInterpolator())
                    .y(0f)
                    .start()
        } else {
            // pageBottomPos minus the visible fraction is the part of the shown range below the
            // container, scaled here to pixels.
            val pptHeight = docPlayer.layoutParams.height
            docPlayer.animate()
                    .setInterpolator(DecelerateInterpolator())
                    .y(-(pptHeight * (pageBottomPos - currentResourcePlayerPosition)))
        }
    }

    override fun hide() {
        // INVISIBLE keeps the view's layout space, so its size and slide offset stay intact.
        docPlayer.visibility = View.INVISIBLE
    }

    override fun show() {
        docPlayer.visibility = View.VISIBLE
    }

    /**
     * Keeps courseWareBitmap and its canvas, so a later drawCourseWare call sets that overlay back
     * on the view.
     */
    override fun reset() {
        docPlayer.setBackgroundResource(0)
        docPlayer.setImageBitmap(null)
    }

    /**
     * 将课件图片的边长限制在 Canvas 最大位图高度的 1/8 以内
     */
    private fun scaledCourseWareImage(origin: Drawable): BitmapDrawable {
        // The division is integer, so the limit is the maximum height divided by 8 and truncated;
        // a limit of 16384 gives 2048.
        val canvasMaxSide = (Canvas().maximumBitmapHeight / 8 + 0.5f).toInt()

        var widthRatio = 1.0f
        // Each side gets its own factor: a 5000x3000 image with a 2048 cap gives about 0.41 and
        // 0.68, so both sides reach about 2048 before the helper is given the original aspect
        // ratio too.
        if (origin.intrinsicWidth > canvasMaxSide) {
            widthRatio = canvasMaxSide.toFloat() / origin.intrinsicWidth
        }

        var heightRatio = 1.0f
        if (origin.intrinsicHeight > canvasMaxSide) {
            heightRatio = canvasMaxSide.toFloat() / origin.intrinsicHeight
        }

        val newSize = calculateWidthHeightByExpectRatio(
                (widthRatio * origin.intrinsicWidth).toInt(),
                (heightRatio * origin.intrinsicHeight).toInt(),
                origin.intrinsicWidth.toFloat() / origin.intrinsicHeight.toFloat()
        )

        val matrix = Matrix()
        // The factors map the original size onto the helper's result, so the bitmap below has that
        // size.
        val scaleX = newSize.first.toFloat() / origin.intrinsicWidth.toFloat()
        val scaleY = newSize.second.toFloat() / origin.intrinsicHeight.toFloat()
        matrix.postScale(scaleX, scaleY)

        // The cast requires origin to be a BitmapDrawable; any other Drawable throws
        // ClassCastException.
        val output = Bitmap.createBitmap((origin as BitmapDrawable).bitmap, 0, 0, origin.intrinsicWidth, origin.intrinsicHeight, matrix, true)

        return BitmapDrawable(context.resources, output)
    }

    /**
     * originalDrawable: 原始的课件图片的drawable
     * containerWidth 容器的宽度
     * containerHeight 容器的高度
     * ratio 课件显示比例
     */
    private fun requestLayoutResourcePlayer(
            originalDrawable: Drawable,
            containerWidth: Int,
            containerHeight: Int,
            ratio: Float
    ) {
        Log.d(TAG, "requestLayoutResourcePlayer containerWidth: $containerWidth containerHeight: $containerHeight")

        // 按容器宽度等比例计算课件高度
        val sourceRatio = originalDrawable.intrinsicHeight.toDouble() / originalDrawable.intrinsicWidth
        // The page height when fitted to the container width. Example:
        // width 1080 and a 1600x1200 image give ceil(1080 * 0.75) = 810.
        val pageHeight = Math.ceil(containerWidth * sourceRatio).toInt()

        // Uses the property rather than containerHeight; both callers pass that same value.
        // Example: height 1920 and page height 2160 give 0.889.
        currentResourcePlayerPosition = Math.round(1.0f * resourcePlayerContainerHeight / pageHeight * 1000) / 1000f
        // If the shown fraction fits, the page fills the container width at its natural height,
        // e.g. ratio 0.5 against 0.889.
        if (currentResourcePlayerPosition >= ratio) {
            docPlayer.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = pageHeight
            }

            docPlayer.requestLayout()
        } else {
            // 此时依据比例，容器的高度适用于生成的宽度
            // 使用Math.ceil，否则最后一个高度不足以展现课程内容
            val destHeight = Math.ceil(containerHeight / ratio.toDouble()).toInt()
            // 重新计算宽度，保持原图的高宽比例
            val destPptWidth = Math.ceil(destHeight / sourceRatio).toInt()
            // Example: container height 1920, ratio 1.0 and a 1000x2000 image give 1920 high and
            // 960 wide, so the whole page fits.
            docPlayer.layoutParams.apply {
                width = destPptWidth
                height = destHeight
            }
            docPlayer.requestLayout()
            // Since the ratio is bottom minus top, slide then shifts the view up by height times
            // the top fraction, aligning the shown range with the container.
            currentResourcePlayerPosition = ratio
        }
    }

    /**
     * Camera screens use a fixed sub-view size from resources, others the display size from
     * onCreate; screenType is read on each call, so a change applies at the next layout.
     */
    private val resourcePlayerContainerWidth: Int
        get() = if (presenter.screenType == ScreenType.CAMERA) {
            context.resources.getDimensionPixelSize(R.dimen.sub_view_width)
        } else {
            courseWareDisplayMetrics.widthPixels
        }

    private val resourcePlayerContainerHeight: Int
        get() = if (presenter.screenType == ScreenType.CAMERA) {
            context.resources.getDimensionPixelSize(R.dimen.sub_view_height)
        } else {
            courseWareDisplayMetrics.heightPixels
        }
}
