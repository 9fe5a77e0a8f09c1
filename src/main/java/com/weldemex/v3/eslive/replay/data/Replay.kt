/*
 * Tracks one replay's playback and annotation state: a play list of stream numbers, each split
 * into m3u8 parts in replayM3u8InfoListMap, and the paint data drawn on a blackboard and on
 * courseware walls. Playback moves through currentVideo, which nextReplayVideo steps forward part
 * by part and then stream by stream. currentVideo has to be assigned before curReplayM3u8Info or
 * nextReplayVideo is read. Blackboard strokes live in one paint set. Courseware strokes live in a
 * map keyed by courseware number, and openCourseWare selects which entry the getCur methods read.
 */
package com.weldemex.v3.eslive.replay.data

import com.weldemex.v3.eslive.data.PaintDataSet
import com.weldemex.v3.eslive.entity.PaintData
import com.weldemex.v3.eslive.entity.Wall
import com.weldemex.v3.eslive.event.Event
import com.weldemex.v3.eslive.util.RoomStatus

data class Replay(
    var time: Long = 0,
    var playList: List<String> = listOf(),
    var originEvents: List<Event> = listOf(),
    var classStatus: String = RoomStatus.UN_START,
    var courseWares: Map<String, Wall> = emptyMap(),
    var replayM3u8InfoListMap: Map<String, List<ReplayM3u8Info>> = emptyMap()
) {
    var currentBlackboardPage = 0
    var currentTime = 0L
    /**
     * Reading this before it has been assigned throws UninitializedPropertyAccessException.
     */
    lateinit var currentVideo: ReplayVideo
    private val blackboardPaintDataSet = PaintDataSet()
    private val courseWarePaintData = mutableMapOf<String, PaintDataSet>()
    private var currentOpenMediaId = ""
    val totalTime: Long
        get() = time

    /**
     * This is null only when the stream has no entry in the map; an m3u8Index past the list end
     * makes List.get throw instead.
     */
    val curReplayM3u8Info: ReplayM3u8Info?
        get() = replayM3u8InfoListMap[currentVideo.streamNo]?.get(currentVideo.m3u8Index)

    // Advances to the next m3u8 of the current stream, or to the first m3u8 of the next stream in the play list
    fun nextReplayVideo(): Boolean {
        // Throws if the current stream has no m3u8 list. Example: stream "a" with 3 parts at index
        // 1 gives 3 > 2, so it moves to index 2; at index 2, 3 > 3 fails and it falls to the next
        // stream.
        val nextVideos = replayM3u8InfoListMap[currentVideo.streamNo]!!
        if (nextVideos.size > currentVideo.m3u8Index + 1) {
            val nextVideoInfo = nextVideos[currentVideo.m3u8Index + 1]
            currentVideo = ReplayVideo(
                nextVideoInfo.url,
                nextVideoInfo.useFor,
                nextVideoInfo.streamNo,
                currentVideo.m3u8Index + 1
            )
            return true
        } else {
            // If the stream is absent from playList, indexOf gives -1, so the first play-list
            // entry is chosen.
            if (playList.indexOf(currentVideo.streamNo) + 1 < playList.size) {
                val nextInfo =
                    replayM3u8InfoListMap[playList[playList.indexOf(currentVideo.streamNo) + 1]]!!.first()
                currentVideo =
                    ReplayVideo(nextInfo.url, nextInfo.useFor, nextInfo.streamNo, 0)
                return true
            }
        }
        return false
    }

    /**
     * Only the paint sets and the open id are dropped; the courseWares walls stay.
     */
    fun resetCourseWarePaintData() {
        currentOpenMediaId = ""
        courseWarePaintData.clear()
    }

    fun resetBlackboardPaintData() {
        currentBlackboardPage = 0
        blackboardPaintDataSet.reset()
    }

    fun openCourseWare(no: String): Wall? {
        currentOpenMediaId = no
        return getCurCourseWare()
    }

    /**
     * The Wall is changed in place, so every holder of it sees the new positions. An unknown
     * number changes nothing and returns null.
     */
    fun slideCourseWare(no: String, pageTopPos: Float, pageBottomPos: Float): Wall? {
        val courseWare = courseWares[no]
        if (courseWare != null) {
            courseWare.pageBottomPos = pageBottomPos
            courseWare.pageTopPos = pageTopPos
            return courseWare
        }
        return null
    }

    fun getCurCourseWare(): Wall? {
        return courseWares[currentOpenMediaId]
    }

    fun getCourseWare(no: String): Wall? {
        return courseWares[no]
    }

    /**
     * Null until some stroke has been added for the open courseware.
     */
    fun getCurCourseWarePaintData(page: Int): List<PaintData.Body>? {
        val paintDataSet = courseWarePaintData[currentOpenMediaId]
        return paintDataSet?.getPaintDataList(page)
    }

    fun getCurBlackboardPaintData(): List<PaintData.Body>? {
        return blackboardPaintDataSet.getPaintDataList(currentBlackboardPage)
    }

    fun addCourseWarePaintData(no: String, body: PaintData.Body) {
        // The set is created on the first stroke, so undo or clear for that number does nothing
        // before then.
        val paintDataSet = courseWarePaintData.getOrPut(no) {
            PaintDataSet()
        }
        paintDataSet.addPaintData(body)
    }

    fun undoBlackboardLastPaintDataBody(body: PaintData.Body) {
        blackboardPaintDataSet.undoLastPaintData(body)
    }

    fun clearBlackboardPaintDataBody(page: Int, clearTime: Long) {
        blackboardPaintDataSet.clearPaintData(page, clearTime)
    }

    fun addBlackboardPaintDataBody(body: PaintData.Body) {
        blackboardPaintDataSet.addPaintData(body)
    }

    fun undoCourseWareLastPaintDataBody(no: String, body: PaintData.Body) {
        courseWarePaintData[no]?.undoLastPaintData(body)
    }

    fun clearCourseWarePaintDataBody(no: String, page: Int, clearTime: Long) {
        courseWarePaintData[no]?.clearPaintData(page, clearTime)
    }
}
