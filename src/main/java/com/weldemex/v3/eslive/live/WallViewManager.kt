/*
 * Drives the courseware and blackboard views from server wall events and from the room's state.
 * The four wall operations go straight to WallPresenter.apply. When room data arrives, each wall
 * present in the state is opened through the presenter, in an order that leaves the primary screen
 * shown. A display-mode change swaps which of the two views is visible.
 */
package com.weldemex.v3.eslive.live

import android.content.res.Resources
import android.view.View
import com.trello.rxlifecycle.LifecycleProvider
import com.trello.rxlifecycle.android.ActivityEvent
import com.weldemex.v3.eslive.blackboard.BlackboardContract
import com.weldemex.v3.eslive.courseware.CourseWareContract
import com.weldemex.v3.eslive.data.WallPresenter
import com.weldemex.v3.eslive.entity.LiveRoomEnv
import com.weldemex.v3.eslive.event.ServerEvent
import com.weldemex.v3.eslive.live.widget.ViewManager
import com.weldemex.v3.eslive.util.DisplayMode
import com.weldemex.v3.eslive.util.ScreenType

/**
 * The stage: courseware pages and the blackboard with their drawings, from the room state and
 * the wall events.
 */
class WallViewManager(
    view: View, resources: Resources, lifecycleProvider: LifecycleProvider<ActivityEvent>,
    private val courseWareView: CourseWareContract.View, private val blackboardView: BlackboardContract.View,
    private val wall: WallPresenter
) : ViewManager(view, resources, lifecycleProvider) {

    init {
        for (op in listOf(ServerEvent.WALL_OPENED, ServerEvent.WALL_GOTO, ServerEvent.WALL_DRAW, ServerEvent.WALL_CLEAR)) {
            eventHandlers[op] = { wall.apply(it) }
        }
        // sortedBy on a Boolean key puts false before true. With the blackboard primary, the
        // document gets key false and opens first, and the blackboard opens last; with any other
        // primary screen the keys flip, so the document opens last. listOfNotNull drops a missing
        // wall, so zero, one or two walls are opened.
        eventHandlers[ServerEvent.Result.DATA_RESULT] = {
            val state = LiveRoomEnv.roomData.state
            val walls = listOfNotNull(state.document, state.blackboard)
            // The primary screen is opened last, so it is the one shown.
            walls.sortedBy { (it === state.blackboard) == (state.primaryScreen == ScreenType.BLACKBOARD) }
                .forEach { wall.open(it) }
        }
    }

    /**
     * Both views are created together, whichever one is shown first.
     */
    override fun onCreate() {
        courseWareView.onCreate()
        blackboardView.onCreate()
    }

    /**
     * Any mode other than BLACKBOARD_MODE shows the courseware, and the outgoing view is hidden
     * before the other is shown.
     */
    override fun onDisplayModeChanged() {
        if (LiveRoomEnv.currentDisplayMode == DisplayMode.BLACKBOARD_MODE) {
            courseWareView.hide()
            blackboardView.show()
        } else {
            blackboardView.hide()
            courseWareView.show()
        }
    }

    override fun onServerConnected(isReconnected: Boolean) {}

    override fun onServerDisconnected() {}

    override fun onDestroy() {}

    override fun onScreenOrientationChange(orientation: Int) {}
}
