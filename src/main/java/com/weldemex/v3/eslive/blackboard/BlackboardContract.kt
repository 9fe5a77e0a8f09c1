/*
 * Contract between the blackboard view, which owns the ImageView and draws paint bodies, and a
 * presenter that supplies those bodies.
 */
package com.weldemex.v3.eslive.blackboard

import android.content.Context
import android.widget.ImageView
import com.weldemex.v3.eslive.BasePresenter
import com.weldemex.v3.eslive.BaseView
import com.weldemex.v3.eslive.entity.PaintData

interface BlackboardContract {
    interface View : BaseView<Presenter>{
        val context: Context
        var imageView: ImageView

        fun show()
        fun hide()

        fun requestLayout()
        fun onCreate()

        fun drawBlackboard(bodies: List<PaintData.Body>?)

        fun drawBlackboard(body: PaintData.Body)

        fun clearBlackboard()
    }

    interface Presenter: BasePresenter{
        /**
         * The view calls this after each resize and replays every body it returns onto its newly
         * allocated bitmap.
         */
        fun getBlackboardPaintBodies(): List<PaintData.Body>
    }
}
