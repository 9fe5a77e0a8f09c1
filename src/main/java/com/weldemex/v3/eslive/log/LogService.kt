/*
 * Sends client diagnostic events to a remote logs endpoint. Each public report method builds a
 * JSON body and passes it with a type to info or error. Those stamp the server-based time and a
 * level into a LogData, and report posts it through the Retrofit LogApi. Posting is
 * fire-and-forget: nothing is returned to callers, and the outcome only reaches Logcat. The API
 * and its token and client headers are built once per instance, in the constructor.
 */
package com.weldemex.v3.eslive.log

import android.os.Build
import android.util.Log

import com.weldemex.eslive.athena.http.HttpUtils
import com.weldemex.eslive.athena.util.GsonUtil
import com.weldemex.v3.eslive.entity.LiveRoomEnv
import com.weldemex.v3.eslive.entity.LogData
import com.weldemex.v3.eslive.util.applySchedulerAndLifecycle
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.trello.rxlifecycle.LifecycleProvider
import com.trello.rxlifecycle.android.ActivityEvent

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.POST

import rx.Observable
import rx.schedulers.Schedulers

class LogService(token: String, version: String, url: String, private val activityLifeProvider: LifecycleProvider<ActivityEvent>) {

    /**
     * Headers passed to HttpUtils for this API are the JSON content type, the JWT token and a
     * client tag, so version "3.1" gives "Android 3.1".
     */
    private var logApi: LogApi = HttpUtils()
            .setBaseUrl(url)
            .addHeader("Content-Type", "application/json")
            .addHeader("X-JWT-Token", token)
            .addHeader("X-Client", "Android $version")
            .createApi(LogApi::class.java)

    interface LogApi {
        // The path is relative to the base url given to HttpUtils, and the JsonObject is the whole
        // request body.
        @POST("logs")
        fun reportLog(@Body body: JsonObject) : Observable<ResponseBody>
    }

    companion object {
        const val TAG = "LogService"
    }

    /**
     * Both subscribe handlers only log, so a failed post is not retried or surfaced to the caller;
     * applySchedulerAndLifecycle gets the activity lifecycle provider and Schedulers.io() for both
     * scheduler slots.
     */
    private fun report(logData: LogData) {
        this.logApi.reportLog(logData.toJsonObject())
                .compose(applySchedulerAndLifecycle(this.activityLifeProvider, Schedulers.io(), Schedulers.io()))
                .subscribe({
                    Log.i(TAG, "report success: $logData")
                }, {
                    Log.e(TAG, "report failed: $logData", it)
                })
    }

    /**
     * info and error differ only in the level, and callers with no data send an empty JSON object.
     */
    private fun info(type: String, body: JsonObject = JsonObject()) {
        this.report(LogData(LiveRoomEnv.getCurrentTimeBasedOnServerTime(), LogData.Level.INFO, type, body))
    }

    private fun error(type: String, body: JsonObject = JsonObject()) {
        this.report(LogData(LiveRoomEnv.getCurrentTimeBasedOnServerTime(), LogData.Level.ERROR, type, body))
    }

    /**
     * Values come from android.os.Build, for example release "9" and SDK level 28.
     */
    fun reportClientInfo() {
        val body = JsonObject().apply {
            addProperty("client_type", "Android")
            addProperty("client_version", Build.VERSION.RELEASE)
            addProperty("client_sdk_version", Build.VERSION.SDK_INT)
            addProperty("client_brand", Build.BRAND)
            addProperty("client_brand_model", Build.MODEL)
        }
        this.info(LogData.Type.CLIENT_INFO, body)
    }

    fun reportLoginSuccess() {
        this.info(LogData.Type.LOGIN_SUCCESS)
    }

    fun reportLoginFail(code : String, message : String) {
        val body = JsonObject().apply {
            addProperty("code", code)
            addProperty("message", message)
        }
        this.error(LogData.Type.LOGIN_FAILED, body)
    }

    fun reportLoginRequest() {
        this.info(LogData.Type.LOGIN_REQUEST)
    }

    fun reportLoadCourseWarePaintDataError(body : JsonObject) {
        this.error(LogData.Type.COURSE_WARE_LOAD_DATA_ERROR, body)
    }

    fun reportLoadBlackboardPaintDataError(body: JsonObject) {
        this.error(LogData.Type.BLACKBOARD_LOAD_DATA_ERROR, body)
    }

    fun reportServerTimeDelay(delayTime : Long) {
        val body = JsonObject().apply {
            addProperty("delay", delayTime)
        }
        this.info(LogData.Type.TIME_DIFF, body)
    }

    fun reportStreamPlayDelay(millis : Long) {
        val body = JsonObject().apply {
            addProperty("delay", millis)
        }
        this.info(LogData.Type.STREAM_PLAY_DELAY, body)
    }

    /**
     * GsonUtil.parseJson converts the array and the result is nested under "data"; the type is the
     * literal "stream.halt".
     */
    fun reportStreamHalt(streamHaltList : Array<StreamHalt>) {
        val body =  JsonObject().apply {
            this.add("data", GsonUtil.parseJson(streamHaltList))
        }
        this.info("stream.halt", body)
    }

    fun reportIMConnectSuccess() {
        this.info(LogData.Type.IM_CONNECT_SUCCESS)
    }

    fun reportIMConnectError() {
        this.error(LogData.Type.IM_DISCONNECT)
    }

    /**
     * Only the first 20 pairs are sent: 35 pairs send indices 0 to 19, 5 pairs send all 5, and an
     * empty list still reports an empty array.
     */
    fun reportIMMessageDelay(messageDelayList: List<Pair<Long, Long>>) {
        val body = JsonObject()
        val delayList =
                if (messageDelayList.size >= 20) {
                    messageDelayList.subList(0, 20)
                } else {
                    messageDelayList
                }
        val delayArray = JsonArray().apply {
            delayList.forEach {
                // Each pair becomes a two-element array, giving a body like
                // {"delay":[[a,b],[c,d]]}.
                val array = JsonArray().apply {
                    add(it.first)
                    add(it.second)
                }
                this.add(array)
            }
        }
        body.add("delay", delayArray)
        this.info(LogData.Type.IM_MESSAGE_DELAY, body)
    }
}
