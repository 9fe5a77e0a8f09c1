/*
 * Helpers for null-checked blocks, Rx threading with lifecycle binding, paint-data rebuilding and
 * image sizing. Paint history comes in as message strings plus URLs of text files whose lines are
 * further messages. initPaintDataFromQueryResult fetches and parses all of these into one list.
 * initPaintData then finds each page's latest clear time and keeps, per page, the draw bodies that
 * came after it, with undo entries removing the last kept body.
 */
package com.weldemex.v3.eslive.util

import com.weldemex.v3.eslive.canvas.Shape
import com.weldemex.v3.eslive.entity.PaintData
import com.weldemex.v3.eslive.event.Event
import com.weldemex.v3.eslive.event.ServerEvent
import com.trello.rxlifecycle.LifecycleProvider
import com.trello.rxlifecycle.android.ActivityEvent
import okhttp3.OkHttpClient
import okhttp3.Request
import rx.Observable
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 参数全部非空时才执行的Null安全的执行块
 */
fun <T1 : Any, T2 : Any, R : Any> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? = if (p1 != null && p2 != null) block(p1, p2) else null

fun <T1 : Any, T2 : Any, T3 : Any, R : Any> safeLet(p1: T1?, p2: T2?, p3: T3?, block: (T1, T2, T3) -> R?): R? = if (p1 != null && p2 != null && p3 != null) block(p1, p2, p3) else null

fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, R : Any> safeLet(p1: T1?, p2: T2?, p3: T3?, p4: T4?, block: (T1, T2, T3, T4) -> R?): R? =
    if (p1 != null && p2 != null && p3 != null && p4 != null) block(p1, p2, p3, p4) else null

fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, R : Any> safeLet(p1: T1?, p2: T2?, p3: T3?, p4: T4?, p5: T5?, block: (T1, T2, T3, T4, T5) -> R?): R? =
    if (p1 != null && p2 != null && p3 != null && p4 != null && p5 != null) block(p1, p2, p3, p4, p5) else null

/**
 * Builds a transformer that subscribes on subscriberOn (I/O by default), delivers on observeOn
 * (main thread by default) and binds the stream to the activity lifecycle through the provider.
 */
fun <T> applySchedulerAndLifecycle(
    lifecycleProvider: LifecycleProvider<ActivityEvent>,
    subscriberOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread()): Observable.Transformer<T, T> {

    return object : Observable.Transformer<T, T> {
        override fun call(observable: Observable<T>): Observable<T> {
            return observable
                .subscribeOn(subscriberOn)
                .observeOn(observeOn)
                .compose(lifecycleProvider.bindToLifecycle<T>())
        }
    }
}

fun initPaintDataFromQueryResult(urls: List<String>, msgs: List<String>): Observable<MutableList<PaintData>> {
    // The inline messages are parsed first, so they come before any fetched lines in the returned
    // list.
    val brushPaths = msgs.map { message -> PaintData.fromPaintEvent(Event.fromString(message)) }.toMutableList()
    val okHttpClient = OkHttpClient.Builder().build()

    return Observable.from(urls)
        .flatMap { url ->
            val request = Request.Builder().url("http://$url").get().build()
            // execute() blocks, so this must be subscribed off the main thread; a thrown network
            // error ends the stream with an error.
            val response = okHttpClient.newCall(request).execute()
            val body = response?.body()?.string()
            var messages: List<String>? = null
            if (response != null && body != null) {
                // Empty pieces from the CRLF split, such as the one after a trailing line break,
                // are dropped in the next step.
                messages = body.split("\r\n")
            }

            // null is emitted when no body was read, and the next step then adds nothing.
            Observable.just(messages)
        }
        .flatMap { messages ->
            messages?.filter { it.isNotEmpty() }
                ?.map { PaintData.fromPaintEvent(Event.fromString(it)) }
                ?.let {
                    // Every URL adds to the same list, which is emitted once per URL, so
                    // subscribers see one growing list; with no URLs nothing is emitted at all.
                    brushPaths.addAll(it)
                }

            Observable.just(brushPaths)
        }
}

/**
 * Example: clears on page 2 at 100 and 250 give 250, so a page-2 draw at 250 is dropped and one at
 * 251 kept.
 */
fun initPaintData(paintData: List<PaintData>): Map<Int, MutableList<PaintData.Body>> {
    val clearData = getClearData(paintData)
    return filterPaintDataByClearData(paintData, clearData)
}

private fun filterPaintDataByClearData(
    paintData: List<PaintData>,
    clearPageData: HashMap<Int, Long>): Map<Int, MutableList<PaintData.Body>> {

    val result = mutableMapOf<Int, MutableList<PaintData.Body>>()

    // A page with no clear keeps all its draws; otherwise only draws strictly later than its
    // latest clear survive.
    val filteredData = paintData.filter { it.type == ServerEvent.WALL_DRAW }
        .filter {
            val page = it.body.page
            val clearTime = clearPageData[page]
            clearTime == null || clearTime != 0L && it.time > clearTime
        }
        .groupBy { it.body.page }

    // groupBy keeps input order within each page, which the undo step relies on; a page with only
    // undos still gets an empty list.
    filteredData.forEach { (page, value) ->
        val list = mutableListOf<PaintData.Body>()
        result[page] = list

        value.forEach {
            // A body with shapeType 8 is not kept. Instead it removes the most recent kept body on
            // that page, if there is one.
            if (it.body.shapeType != Shape.UNDO) {
                list.add(it.body)
            } else if (list.isNotEmpty()) {
                list.removeAt(list.size - 1)
            }
        }
    }

    return result
}

private fun getClearData(
    brushPaths: List<PaintData>): HashMap<Int, Long> {

    val pageTime = hashMapOf<Int, Long>()
    brushPaths
        .filter { it.type == ServerEvent.WALL_CLEAR }
        .forEach {
            // The comparison starts from 0, so clear events with a time of 0 or less are never
            // stored.
            val time = pageTime[it.body.page] ?: 0
            if (it.time > time) {
                pageTime[it.body.page] = it.time
            }
        }

    return pageTime
}

// 根据期望比例计算出图片的宽高
fun calculateWidthHeightByExpectRatio(originWidth: Int, originHeight: Int, expectRatio: Float): Pair<Int, Int> {

    // Returns the largest size of ratio expectRatio inside the original, truncating fractions.
    // Example: 1600x900 at 4/3 (ratio 1.78) keeps the height, giving 1200x900; 800x900 keeps the
    // width, giving 800x600.
    val ratio = originWidth / originHeight.toFloat()

    var newWidth = originWidth
    var newHeight = originHeight

    if (ratio > expectRatio) {
        newWidth = (originHeight * expectRatio).toInt()
    }

    if (ratio > expectRatio) {
        newHeight = originHeight
    } else {
        newHeight = (originWidth / expectRatio).toInt()
    }

    return Pair(newWidth, newHeight)
}
