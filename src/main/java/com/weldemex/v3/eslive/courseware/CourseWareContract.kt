/*
 * Pairs a presenter holding the current page's shown range, screen type and strokes with a view
 * that loads the page image, paints strokes over it and scrolls it.
 */
package com.weldemex.v3.eslive.courseware

import android.content.Context
import android.widget.ImageView

import com.weldemex.v3.eslive.BasePresenter
import com.weldemex.v3.eslive.BaseView
import com.weldemex.v3.eslive.entity.PaintData

interface CourseWareContract {
    interface Presenter : BasePresenter {
        /**
         * Fractions of page height bounding the shown range; when either is null, the view skips
         * layout and sliding.
         */
        val courseWareBottomPos: Float?
        val courseWareTopPos: Float?
        val screenType: String
        val courseWarePaintBodies: List<PaintData.Body>?
    }

    interface View : BaseView<Presenter> {
        val context: Context
        var docPlayer: ImageView

        fun onCreate()
        fun requestLayout()
        fun openCourseWare(url: String, pageTopPos: Float, pageBottomPos: Float)
        fun drawCourseWare(body: PaintData.Body)
        fun drawCourseWare(bodies: List<PaintData.Body>?)
        fun clearCourseWare()
        fun slideCourseWare(pageBottomPos: Float)
        fun hide()
        fun show()
        fun reset()
    }
}
