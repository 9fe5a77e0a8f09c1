/*
 * Keeps the room's wall state in a Replay and mirrors it onto the courseware and blackboard views.
 * apply routes each wall event by its op to open, paint or clear. Each of these first updates the
 * Replay and then, only when draw is true and the event touches the page on screen, draws the
 * change. Events applied with draw false are shown later by a single redraw. open also stores the
 * display mode in LiveRoomEnv and reports it through onDisplayModeChanged, while the views read
 * page positions and strokes back through the contract properties.
 */
package com.weldemex.v3.eslive.data

import com.google.gson.JsonObject
import com.weldemex.eslive.athena.util.GsonUtil
import com.weldemex.v3.eslive.blackboard.BlackboardContract
import com.weldemex.v3.eslive.canvas.Shape
import com.weldemex.v3.eslive.courseware.CourseWareContract
import com.weldemex.v3.eslive.entity.LiveRoomEnv
import com.weldemex.v3.eslive.entity.PaintData
import com.weldemex.v3.eslive.entity.Wall
import com.weldemex.v3.eslive.event.Event
import com.weldemex.v3.eslive.event.ServerEvent
import com.weldemex.v3.eslive.replay.data.Replay
import com.weldemex.v3.eslive.util.DisplayMode
import com.weldemex.v3.eslive.util.ScreenType
import com.weldemex.v3.eslive.util.WallAct

/**
 * Presenter of the courseware and blackboard views for the live room and the replay: keeps the
 * walls and their strokes in a [Replay] and draws the "wall.*" events onto the views.
 */
class WallPresenter(
    private val courseWareView: CourseWareContract.View,
    private val blackboardView: BlackboardContract.View,
    private val onDisplayModeChanged: (DisplayMode) -> Unit
) : CourseWareContract.Presenter, BlackboardContract.Presenter {

    /**
     * This is a var, so the whole state can be replaced; every getter and handler below reads
     * whichever instance is current.
     */
    var replay = Replay()

    override val courseWareTopPos: Float?
        get() = replay.getCurCourseWare()?.pageTopPos
    override val courseWareBottomPos: Float?
        get() = replay.getCurCourseWare()?.pageBottomPos
    override val screenType: String = ScreenType.DOCUMENT
    /**
     * Holds the strokes of the open courseware's current page, or null when no courseware is open.
     */
    override val courseWarePaintBodies: List<PaintData.Body>?
        get() = replay.getCurCourseWare()?.let { replay.getCurCourseWarePaintData(it.page) }

    /**
     * orEmpty gives the view an empty list instead of null when the Replay has no blackboard
     * strokes.
     */
    override fun getBlackboardPaintBodies(): List<PaintData.Body> = replay.getCurBlackboardPaintData().orEmpty()

    /**
     * Applies one wall event; with [draw] false only the state changes, for a later [redraw].
     */
    fun apply(event: Event, draw: Boolean = true) {
        // The payload is turned back into JSON text so GsonUtil can map it onto the typed beans.
        val json = event.data.toString()
        // Ops other than these four fall through and change nothing.
        when (event.op) {
            // Opening a wall and going to a page share one handler, because both carry a full
            // Wall.
            ServerEvent.WALL_OPENED, ServerEvent.WALL_GOTO -> open(GsonUtil.parseJson(json, Wall::class.java), draw)
            ServerEvent.WALL_DRAW -> paint(GsonUtil.parseJson(json, PaintData.Body::class.java), draw)
            // Clear reads its fields straight from the JSON and passes the event timestamp on to
            // the Replay.
            ServerEvent.WALL_CLEAR -> clear(event.data.asJsonObject, event.timestamp, draw)
        }
    }

    fun open(wall: Wall, draw: Boolean = true) {
        // A blackboard wall only changes the current blackboard page; every other act is handled
        // as courseware.
        val mode = if (wall.act == WallAct.Blackboard) {
            replay.currentBlackboardPage = wall.page
            if (draw) redrawBlackboard()
            DisplayMode.BLACKBOARD_MODE
        } else {
            val known = replay.getCourseWare(wall.no)
            // This is computed before the next line overwrites known.page, so a page change is
            // still seen. Only a new wall, a new page or a switch between coursewares reopens the
            // document. The same no and page with new positions only slides the view.
            val turned = known == null || known.page != wall.page || replay.getCurCourseWare() !== known
            // A courseware number seen for the first time is stored as this Wall object; a known
            // one keeps its object and takes only the new page.
            if (known == null) replay.courseWares = replay.courseWares + (wall.no to wall) else known.page = wall.page
            replay.openCourseWare(wall.no)
            // Positions are stored even when draw is false, so a later redraw opens at the right
            // scroll.
            replay.slideCourseWare(wall.no, wall.pageTopPos, wall.pageBottomPos)
            if (draw) {
                if (turned) openCourseWare() else courseWareView.slideCourseWare(wall.pageBottomPos)
            }
            DisplayMode.DOC_MODE
        }
        // The mode is stored on every call so redraw can report it, but the callback fires only
        // while drawing.
        LiveRoomEnv.currentDisplayMode = mode
        if (draw) onDisplayModeChanged(mode)
    }

    /**
     * Draws the whole state again, after events were applied without drawing.
     */
    fun redraw() {
        // This resets the courseware view even when nothing is open, so no page from before the
        // batch stays on screen.
        openCourseWare()
        redrawBlackboard()
        onDisplayModeChanged(LiveRoomEnv.currentDisplayMode)
    }

    private fun paint(body: PaintData.Body, draw: Boolean) {
        // An UNDO body is handed to the undo calls instead of being stored as a stroke.
        val undo = body.shapeType == Shape.UNDO
        if (body.act == WallAct.Blackboard) {
            if (undo) replay.undoBlackboardLastPaintDataBody(body) else replay.addBlackboardPaintDataBody(body)
            // Strokes for a blackboard page that is not on screen are only stored.
            if (draw && body.page == replay.currentBlackboardPage) {
                // Undo clears and redraws the whole board from the store, while a new stroke is
                // drawn on top of what is already shown.
                if (undo) redrawBlackboard() else blackboardView.drawBlackboard(body)
            }
        } else {
            if (undo) replay.undoCourseWareLastPaintDataBody(body.no, body) else replay.addCourseWarePaintData(body.no, body)
            val current = replay.getCurCourseWare()
            // A stroke is drawn only if both the courseware number and the page match what is
            // open; a null current makes the test false.
            if (draw && current?.no == body.no && current.page == body.page) {
                if (undo) {
                    // This is the same clear-and-redraw as on the blackboard, using the stored
                    // strokes of the open page.
                    courseWareView.clearCourseWare()
                    courseWareView.drawCourseWare(courseWarePaintBodies)
                } else {
                    courseWareView.drawCourseWare(body)
                }
            }
        }
    }

    private fun clear(data: JsonObject, time: Long, draw: Boolean) {
        // A missing page field is treated as page 0.
        val page = data.get("page")?.asInt ?: 0
        if (data.get("act")?.asString == WallAct.Blackboard) {
            replay.clearBlackboardPaintDataBody(page, time)
            if (draw && page == replay.currentBlackboardPage) blackboardView.clearBlackboard()
        } else {
            // A courseware clear without a no field returns before the Replay is touched.
            val no = data.get("no")?.asString ?: return
            replay.clearCourseWarePaintDataBody(no, page, time)
            val current = replay.getCurCourseWare()
            if (draw && current?.no == no && current.page == page) courseWareView.clearCourseWare()
        }
    }

    private fun openCourseWare() {
        courseWareView.reset()
        // The reset comes before the null check, so with no courseware open the view stays empty.
        val wall = replay.getCurCourseWare() ?: return
        courseWareView.openCourseWare(wall.curImageUrl, wall.pageTopPos, wall.pageBottomPos)
    }

    private fun redrawBlackboard() {
        // Clearing before drawing the stored strokes keeps them from being painted twice.
        blackboardView.clearBlackboard()
        blackboardView.drawBlackboard(getBlackboardPaintBodies())
    }
}
