/*
 * Hosts a live room. onCreate builds the panels, gives the courseware and blackboard views one
 * shared WallPresenter, creates three view managers, starts the EventLooper, registers the
 * broadcast receiver and calls join. join sets the server-based clocks and fetches ConnectParams;
 * onConnectParams starts logging and binds EventService, and the arriving binder triggers connect
 * and login. Broker events come in through RoomEventReceiver to onServerEvent, while managers send
 * events out through send.
 */
package com.weldemex.v3.eslive.live

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.CheckBox
import android.widget.RadioGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.weldemex.eslive.R
import com.weldemex.eslive.athena.http.HttpUtils
import com.weldemex.eslive.athena.util.GsonUtil
import com.weldemex.v3.eslive.Api
import com.weldemex.v3.eslive.RxActivity
import com.weldemex.v3.eslive.blackboard.BlackboardView
import com.weldemex.v3.eslive.courseware.CourseWareView
import com.weldemex.v3.eslive.data.LiveStreamTimer
import com.weldemex.v3.eslive.data.WallPresenter
import com.weldemex.v3.eslive.entity.ConnectParams
import com.weldemex.v3.eslive.entity.LiveRoomEnv
import com.weldemex.v3.eslive.entity.RoomData
import com.weldemex.v3.eslive.event.Event
import com.weldemex.v3.eslive.event.EventLooper
import com.weldemex.v3.eslive.event.ServerEvent
import com.weldemex.v3.eslive.live.mqtt.EventReceiver
import com.weldemex.v3.eslive.live.mqtt.EventService
import com.weldemex.v3.eslive.live.widget.ChatFragment
import com.weldemex.v3.eslive.live.widget.HotQuestionFragment
import com.weldemex.v3.eslive.live.widget.MyQuestionFragment
import com.weldemex.v3.eslive.live.widget.ViewManager
import com.weldemex.v3.eslive.log.LogService
import com.weldemex.v3.eslive.util.NetworkState
import com.weldemex.v3.eslive.util.applySchedulerAndLifecycle
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The live room. It syncs with the server clock, gets the connect parameters, joins the room's
 * broker through [EventService], logs in, and hands each server event to the view managers: at
 * once, or through [EventLooper] when the stream clock reaches the event's sync time.
 */
class LiveActivity : RxActivity() {
    /**
     * Holds the room token from the intent, or an empty string if the extra is absent. It is used
     * both for getConnectParams and inside the LOGIN event.
     */
    private lateinit var token: String
    /**
     * The WallPresenter callback reads this property only when it is invoked, so it must not fire
     * before the list is assigned.
     */
    private lateinit var managers: List<ViewManager>
    private val looper = EventLooper()
    private val receiver = RoomEventReceiver()
    /**
     * Non-null only while EventService is bound; connect and send return quietly without it.
     */
    private var binder: EventService.EventServiceBinder? = null
    private var logService: LogService? = null
    /**
     * Records whether the latest login follows a broker reconnect, so LOGIN_SUCCESS can tell the
     * managers.
     */
    private var reconnected = false
    /**
     * Holds the result of bindService, so onDestroy unbinds only when binding succeeded.
     */
    private var bound = false

    private val chatFragment = ChatFragment()
    private val hotFragment = HotQuestionFragment()
    private val mineFragment = MyQuestionFragment()

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // A fresh binding starts a first connection; later broker reconnects come through
            // RoomEventReceiver.onReconnected instead.
            binder = service as EventService.EventServiceBinder
            connect(false)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            binder = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.eslive_activity_live)
        title = intent.getStringExtra(EXTRA_TITLE)
        token = intent.getStringExtra(EXTRA_TOKEN).orEmpty()
        // All three panels are added at once with only chat visible; showTab later flips their
        // visibility rather than replacing fragments.
        supportFragmentManager.beginTransaction()
            .add(R.id.eslive_panel, chatFragment)
            .add(R.id.eslive_panel, hotFragment)
            .add(R.id.eslive_panel, mineFragment)
            .hide(hotFragment).hide(mineFragment)
            .commitNow()
        findViewById<RadioGroup>(R.id.eslive_tabs).setOnCheckedChangeListener { _, id -> showTab(id) }
        // The checkbox starts from, and writes to, the shared OPEN_DANMAKU flag that
        // ChatViewManager reads for each message.
        findViewById<CheckBox>(R.id.eslive_cb_danmaku).apply { isChecked = LiveRoomEnv.RoomAttributes.OPEN_DANMAKU }.setOnCheckedChangeListener { _, checked ->
            LiveRoomEnv.RoomAttributes.OPEN_DANMAKU = checked
        }

        val courseWareView = CourseWareView(this).apply { docPlayer = findViewById(R.id.eslive_doc_player) }
        val blackboardView = BlackboardView(this).apply { imageView = findViewById(R.id.eslive_blackboard) }
        // Display mode changes from the presenter fan out to every manager.
        val wall = WallPresenter(courseWareView, blackboardView) { managers.forEach { it.onDisplayModeChanged() } }
        courseWareView.presenter = wall
        blackboardView.presenter = wall
        val root = findViewById<View>(android.R.id.content)
        managers = listOf(
            ChatViewManager(root, resources, this, chatFragment, findViewById(R.id.eslive_danmaku)),
            QuestionViewManager(root, resources, this, chatFragment, hotFragment, mineFragment,
                findViewById(R.id.eslive_et_question), findViewById(R.id.eslive_btn_ask)),
            WallViewManager(root, resources, this, courseWareView, blackboardView, wall)
        )
        // Each manager's outgoing events are subscribed here and passed to send.
        managers.forEach { it.eventListener = { events -> events.subscribe { send(it) } } }

        // The looper emits batches; flatMap splits each batch into single events, which are
        // dispatched on the main thread because managers update views.
        looper.listener = { events ->
            events.flatMap { Observable.from(it) }.observeOn(AndroidSchedulers.mainThread()).subscribe { dispatch(it) }
        }
        // The looper is started before join, so it is already running when the first event can be
        // pushed.
        looper.requestStart()
        val filter = IntentFilter(EventReceiver.ACTION_NAME)
        // The export flag exists from API 33; with RECEIVER_NOT_EXPORTED the receiver takes no
        // broadcasts from other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
        else registerReceiver(receiver, filter)
        join()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // This runs after onCreate and onStart, so the fragments committed earlier are attached
        // when managers look up their views.
        managers.forEach { it.onCreate() }
    }

    private fun showTab(id: Int) {
        val shown: Fragment = when (id) {
            R.id.eslive_tab_hot -> hotFragment
            R.id.eslive_tab_mine -> mineFragment
            else -> chatFragment
        }
        supportFragmentManager.beginTransaction().apply {
            listOf(chatFragment, hotFragment, mineFragment).forEach { if (it === shown) show(it) else hide(it) }
        }.commit()
        // The ask bar is hidden only while chat is shown, and visible for both question tabs.
        findViewById<View>(R.id.eslive_ask_bar).visibility = if (shown === chatFragment) View.GONE else View.VISIBLE
    }

    private fun join() {
        val api = HttpUtils().setBaseUrl(intent.getStringExtra(EXTRA_BASE_URL)).createApi(Api::class.java)
        // The wall-clock send time is read just before the request, so the measured round trip
        // covers only the server time call.
        val sentAt = System.currentTimeMillis()
        api.getServerTime()
            .flatMap { body ->
                // Half the round trip is taken as the time the answer was on its way.
                LiveRoomEnv.serverTimeDelay = (System.currentTimeMillis() - sentAt) / 2
                // Example: a 300 ms round trip gives a delay of 150, so a reply of 1000000 sets
                // the clock to 1000150. A body that is not a number throws here and ends in the
                // load-failed toast.
                LiveRoomEnv.setCurrentTimeBasedOnServerTime(body.string().trim().toLong() + LiveRoomEnv.serverTimeDelay)
                // LiveStreamTimer is seeded from the same server-based time and runs on from here.
                LiveStreamTimer.setTime(LiveRoomEnv.getCurrentTimeBasedOnServerTime())
                api.getConnectParams(token)
            }
            .compose(applySchedulerAndLifecycle<ConnectParams>(this))
            .subscribe({ onConnectParams(it) }, { showError(R.string.live_load_failed) })
    }

    private fun onConnectParams(params: ConnectParams) {
        LiveRoomEnv.connectParams = params
        // orEmpty covers a null versionName.
        val version = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()
        logService = LogService(token, version, params.logReportUrl, this).apply {
            reportClientInfo()
            reportServerTimeDelay(LiveRoomEnv.serverTimeDelay)
        }
        // Every manager shares this one LogService.
        managers.forEach { it.logService = logService }
        // BIND_AUTO_CREATE creates the service if needed; the binder arrives later in
        // onServiceConnected, which calls connect.
        bound = bindService(Intent(this, EventService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Connects (or, after the broker dropped the session, connects again) off the main thread,
     * then logs in.
     */
    private fun connect(reconnect: Boolean) {
        val binder = binder ?: return
        val im = LiveRoomEnv.connectParams.im
        // This is stored before login, so the LOGIN_SUCCESS branch tells managers whether this was
        // a reconnect.
        reconnected = reconnect
        // Connect, the login report and login run in order inside one callable; an exception in
        // any of them skips the rest and is reported as an IM connect error.
        Observable.fromCallable {
            if (reconnect) binder.reconnect() else binder.connect(im.server, im.port, LiveRoomEnv.connectParams.clientId)
            logService?.reportLoginRequest()
            binder.login(clientEvent(ServerEvent.LOGIN, JsonObject().apply { addProperty("token", token) }))
        }
            .compose(applySchedulerAndLifecycle<Unit?>(this))
            .subscribe({}, { logService?.reportIMConnectError() })
    }

    private fun send(event: Event) {
        val binder = binder ?: return
        // Chat goes through sendChat and every other op through send, on the io scheduler; a
        // failure is only logged.
        Observable.fromCallable { if (event.op == ServerEvent.CHAT_SEND) binder.sendChat(event) else binder.send(event) }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { logService?.reportIMConnectError() })
    }

    private fun onServerEvent(event: Event) {
        // Login results and room data are handled here. Ops in needIgnoreEventOp go to managers at
        // once, and every other op waits in the looper until it is released.
        when (event.op) {
            ServerEvent.Result.LOGIN_SUCCESS -> {
                LiveRoomEnv.networkState = NetworkState.CONNECTED
                logService?.reportLoginSuccess()
                managers.forEach { it.onServerConnected(reconnected) }
                // Every login, including one after a reconnect, queries the room data again.
                send(clientEvent(ServerEvent.DATA_QUERY))
            }
            ServerEvent.Result.LOGIN_FAILED -> {
                val data = event.data.asJsonObject
                logService?.reportLoginFail(data.string("code"), data.string("message"))
                // A failed login is logged with its code and message and shown as a toast; no
                // retry is made here.
                showError(R.string.live_load_failed)
            }
            ServerEvent.Result.DATA_RESULT -> {
                // The room data is stored before dispatch, because ChatViewManager's DATA_RESULT
                // handler reads LiveRoomEnv.roomData.
                LiveRoomEnv.roomData = GsonUtil.parseJson(event.data.toString(), RoomData::class.java)
                dispatch(event)
            }
            in ServerEvent.needIgnoreEventOp -> dispatch(event)
            else -> looper.pushEvent(event)
        }
    }

    private fun dispatch(event: Event) {
        // Only managers whose isSupportEvent accepts the event receive it, each as a one-item
        // Observable.
        managers.filter { it.isSupportEvent(event) }.forEach { it.receiveServerEvent(Observable.just(event)) }
    }

    private fun showError(message: Int) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()

    override fun onDestroy() {
        looper.requestStop()
        unregisterReceiver(receiver)
        // Logout uses the binder, so it is sent before unbindService.
        binder?.logout(clientEvent(ServerEvent.LOGOUT))
        if (bound) unbindService(connection)
        managers.forEach { it.onDestroy() }
        LiveRoomEnv.restore()
        super.onDestroy()
    }

    private inner class RoomEventReceiver : EventReceiver() {
        override fun onEventReceived(topic: String, event: Event) = onServerEvent(event)

        override fun onConnected() {
            logService?.reportIMConnectSuccess()
        }

        /**
         * After a broker reconnect the session is rebuilt through binder.reconnect followed by a
         * new login.
         */
        override fun onReconnected() = connect(true)

        override fun onDisconnected() {
            // The room is marked offline and each manager is told; ChatViewManager adds a notice
            // line.
            LiveRoomEnv.networkState = NetworkState.DISCONNECTED
            logService?.reportIMConnectError()
            managers.forEach { it.onServerDisconnected() }
        }
    }

    companion object {
        private const val EXTRA_BASE_URL = "base_url"
        private const val EXTRA_TOKEN = "token"
        private const val EXTRA_TITLE = "title"

        /**
         * Opens the room that [token] admits to, on the live server at [baseUrl].
         */
        @JvmStatic
        fun launch(context: Context, baseUrl: String, token: String, title: String?) {
            // These extras are what onCreate and join read back: the title, the token and the base
            // URL for the API.
            context.startActivity(Intent(context, LiveActivity::class.java)
                .putExtra(EXTRA_BASE_URL, baseUrl).putExtra(EXTRA_TOKEN, token).putExtra(EXTRA_TITLE, title))
        }
    }
}
