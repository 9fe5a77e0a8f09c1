/*
 * Runs a background thread that holds incoming events until LiveStreamTimer reaches each event's
 * syncTime. It then hands the due events to listener as one batch wrapped in an Observable.
 * Producers add events under lock and signal condition to wake the loop. Between scans the loop
 * sleeps 100 ms. Pausing uses a separate lock and condition. listener must be assigned before
 * requestStart, and requestStop ends the loop by interrupting it.
 */
package com.weldemex.v3.eslive.event

import android.util.Log
import com.weldemex.v3.eslive.data.LiveStreamTimer
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import rx.Observable

class EventLooper : Thread() {

    private val TAG = "Signal Event Looper"

    /**
     * Called on the looper thread while lock is held. If a due batch arrives before this is
     * assigned, the lateinit access throws.
     */
    lateinit var listener : (Observable<List<Event>>) -> Unit

    private val events = ArrayList<Event>()
    private val lock = ReentrantLock()
    private val condition: Condition = lock.newCondition()
    private val pauseLock = ReentrantLock()
    private val pauseCondition = pauseLock.newCondition()
    private var paused = false
    /**
     * Sleep between scans in milliseconds, so an event can be delivered up to about this long
     * after its syncTime.
     */
    private val delay = 100L

    init {
        name = TAG
    }

    fun requestStart() {
        start()
    }

    fun requestPause() {
        pauseLock.withLock {
            paused = true
        }
    }

    fun requestResume() {
        pauseLock.withLock {
            paused = false
            pauseCondition.signalAll()
        }
    }

    fun requestStop() {
        requestResume() // 防止在暂停的时候，导致线程无法终止。

        lock.withLock {
            condition.signalAll()
        }

        // Interrupting an await or sleep raises InterruptedException, which leaves the while loop
        // through the catch below.
        interrupt()
    }

    override fun run() {
        try {
            while (true) {
                pauseLock.withLock {
                    if (paused) {
                        // Waits only once, so after any wakeup the loop goes on to the queue scan.
                        pauseCondition.await()
                    }
                }
                lock.withLock {
                    if (events.isEmpty()) {
                        condition.await() //当队列空时等待
                    }
                    val dueEvents  =  ArrayList<Event>()
                    val iterator = events.iterator()
                    while (iterator.hasNext()) {
                        val event = iterator.next()
                        // Example: with the timer at 5000, events with syncTime 4000 and 6000 give
                        // a batch holding only the first, and the second stays queued.
                        if (event.syncTime <= LiveStreamTimer.getTime()) {
                            dueEvents.add(event)
                            iterator.remove()
                        }
                    }
                    if (dueEvents.isNotEmpty()) {
                        // Batch order follows list order: pushEvents sorts by syncTime, but
                        // pushEvent only appends.
                        listener(Observable.just(dueEvents))
                    }
                }
                sleep(delay)

            }
        } catch (ie: InterruptedException) {
            Log.d(TAG, "信令事件循环结束")
        }
    }

    fun pushEvent(event: Event) {
        // Once the interrupt flag is set, new events are dropped.
        if (isInterrupted) {
            return
        }
        lock.withLock {
            events.add(event)
            condition.signalAll()
        }
    }

    fun pushEvents(events: List<Event>) {
        if (isInterrupted) {
            return
        }
        lock.withLock {
            this.events.addAll(events)
            if (this.events.size > 1) {
                // sortBy is stable, so events with equal syncTime keep their arrival order.
                this.events.sortBy {
                    it.syncTime
                }
            }
            condition.signalAll()
        }
    }

    fun clear() {
        if (isInterrupted) {
            return
        }
        // Discards pending events without delivering them.
        lock.withLock {
            this.events.clear()
        }
    }
}
