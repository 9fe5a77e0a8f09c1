/*
 * Base activity that pushes each lifecycle callback into a BehaviorSubject. RxLifecycle
 * transformers built on that subject end a subscription either at a chosen event or at the event
 * that closes the current phase.
 */
package com.weldemex.v3.eslive

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.trello.rxlifecycle.LifecycleProvider
import com.trello.rxlifecycle.LifecycleTransformer
import com.trello.rxlifecycle.RxLifecycle
import com.trello.rxlifecycle.android.ActivityEvent
import com.trello.rxlifecycle.android.RxLifecycleAndroid
import rx.Observable
import rx.subjects.BehaviorSubject

/**
 * An activity that publishes its lifecycle, so subscriptions end with it.
 */
abstract class RxActivity : AppCompatActivity(), LifecycleProvider<ActivityEvent> {
    /**
     * A BehaviorSubject replays its latest event to new subscribers, so a binding made later still
     * knows which phase the activity is in.
     */
    private val lifecycleSubject = BehaviorSubject.create<ActivityEvent>()

    override fun lifecycle(): Observable<ActivityEvent> = lifecycleSubject.asObservable()

    override fun <T> bindUntilEvent(event: ActivityEvent): LifecycleTransformer<T> =
        RxLifecycle.bindUntilEvent(lifecycleSubject, event)

    /**
     * bindActivity pairs each event with its closing event: a subscription made after RESUME ends
     * at PAUSE, and one made after CREATE ends at DESTROY.
     */
    override fun <T> bindToLifecycle(): LifecycleTransformer<T> = RxLifecycleAndroid.bindActivity(lifecycleSubject)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleSubject.onNext(ActivityEvent.CREATE)
    }

    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(ActivityEvent.START)
    }

    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(ActivityEvent.RESUME)
    }

    override fun onPause() {
        // Teardown events are emitted before super, the reverse of the setup callbacks, so bound
        // streams end while the activity is still intact.
        lifecycleSubject.onNext(ActivityEvent.PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP)
        super.onStop()
    }

    override fun onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY)
        super.onDestroy()
    }
}
