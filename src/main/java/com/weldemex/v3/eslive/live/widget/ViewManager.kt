/*
 * Base class for components that own a View and react to events keyed by their op string.
 * Subclasses fill eventHandlers. receiveServerEvent subscribes to an event stream and dispatches
 * each event to the handler registered for its op. Events this manager emits are wrapped in an
 * Observable and handed to eventListener.
 */
package com.weldemex.v3.eslive.live.widget

import android.content.res.Resources
import android.view.View
import com.weldemex.v3.eslive.event.Event
import com.weldemex.v3.eslive.log.LogService
import com.trello.rxlifecycle.LifecycleProvider
import com.trello.rxlifecycle.android.ActivityEvent
import rx.Observable

/**
 * 统一管理 View 及处理 View 与其他组件间的交互
 */
abstract class ViewManager(
    protected val view: View, protected val resources: Resources,
    protected val lifecycleProvider: LifecycleProvider<ActivityEvent>
) {

    var eventListener: ((Observable<Event>) -> Unit)? = null

    var logService: LogService? = null

    protected val eventHandlers = hashMapOf<String, (event: Event) -> Unit>()

    fun receiveServerEvent(observable: Observable<Event>) {
        observable.subscribe {
            // Events whose op has no registered handler are dropped silently; isSupportEvent
            // performs the same key check ahead of time.
            eventHandlers[it.op]?.let { h -> h(it) }
        }
    }

    fun isSupportEvent(event: Event): Boolean {
        return eventHandlers.containsKey(event.op)
    }

    fun sendEventToServer(event: Event) {
        eventListener?.invoke(Observable.just(event))
    }

    fun sendEventToLocal(event: Event) {
        eventListener?.invoke(Observable.just(event))
    }

    abstract fun onServerConnected(isReconnected: Boolean)

    abstract fun onServerDisconnected()

    open fun onResume() {

    }

    abstract fun onDestroy()

    abstract fun onDisplayModeChanged()

    /**
     * 屏幕横竖屏切换
     */
    abstract fun onScreenOrientationChange(orientation: Int)

    abstract fun onCreate()
}
