/*
 * Runs the live classroom screen end to end against the MQTT broker and live server that LiveRig
 * starts over a temporary folder describing room "r1". setUp binds a real EventService into
 * Robolectric's bindService, launches LiveActivity as student "Lin" and waits until LiveRoomEnv
 * reports CONNECTED. The tests then act as the teacher with their own Paho MqttClient, publishing
 * pipe-separated signals on room/r1/up/vip, and check chat rows, blackboard pixels and the
 * document image. GraphicsMode NATIVE gives bitmaps real pixels, so getPixel checks work.
 */
package com.weldemex.v3.eslive

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weldemex.eslive.R
import com.weldemex.v3.eslive.LiveRig.Companion.token
import com.weldemex.v3.eslive.LiveRig.Companion.waitFor
import com.weldemex.v3.eslive.entity.LiveRoomEnv
import com.weldemex.v3.eslive.event.Event
import com.weldemex.v3.eslive.live.LiveActivity
import com.weldemex.v3.eslive.live.mqtt.EventService
import com.weldemex.v3.eslive.util.NetworkState
import com.sun.net.httpserver.HttpServer
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveRoomTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var rig: LiveRig
    private lateinit var service: ServiceController<EventService>
    private lateinit var room: ActivityController<LiveActivity>

    @Before
    fun setUp() {
        // The room file is written before the rig is built over this same folder.
        folder.newFile("live.json").writeText(
            """{"room":{"no":"r1","type":"normal","subject":"Algebra","description":"","startTime":0,"endTime":0}}"""
        )
        rig = LiveRig(folder.root)
        val app = RuntimeEnvironment.getApplication()
        // The service is created by hand. The next call makes any bindService for EventService
        // receive this instance's binder, so the activity talks to it.
        service = Robolectric.buildService(EventService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, EventService::class.java), service.get().onBind(Intent())
        )
        // A plain activity serves as the launcher; LiveActivity.launch starts from it, and the
        // queued intent is built into the room.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        LiveActivity.launch(from, rig.baseUrl, token("s1", "Lin", "student"), "Algebra")
        room = Robolectric.buildActivity(LiveActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        assertTrue(waitFor { LiveRoomEnv.networkState == NetworkState.CONNECTED })
    }

    @After
    fun tearDown() {
        try {
            // The finally block closes the rig, stopping the broker process, even if tearing down
            // the activity or service throws.
            room.pause().stop().destroy()
            service.destroy()
        } finally {
            rig.close()
        }
    }

    @Test
    fun chatSentByTheAppComesBackThroughTheBroker() {
        val activity = room.get()
        activity.findViewById<EditText>(R.id.et_send_content).setText("hello room")
        activity.findViewById<Button>(R.id.btn_send).performClick()

        val list = activity.findViewById<RecyclerView>(R.id.rv_message_list)
        // The list reaches two items once the chat has come back from the broker; the echoed
        // message sits at index 1.
        assertTrue(waitFor { list.adapter!!.itemCount == 2 })
        val adapter = list.adapter!!
        // Creating and binding a holder for position 1 directly reads the row's text without
        // depending on layout.
        val row = adapter.createViewHolder(list, adapter.getItemViewType(1)).also { adapter.bindViewHolder(it, 1) }
        // The row shows the sender name from the student token, a full-width colon and the text.
        assertEquals("Lin：hello room", row.itemView.findViewById<TextView>(R.id.tv_content).text.toString())
    }

    @Test
    fun wallDrawLandsOnTheBlackboardAtItsSyncTime() {
        val board = room.get().findViewById<ImageView>(R.id.eslive_blackboard)
        // True when the board's bitmap is white at its centre; a missing or non-bitmap drawable
        // counts as not drawn.
        fun drawn() = (board.drawable as? BitmapDrawable)?.bitmap?.getPixel(board.width / 2, board.height / 2) == Color.WHITE
        val teacher = MqttClient("tcp://127.0.0.1:${rig.brokerPort}", "t1", MemoryPersistence()).apply { connect() }
        // The teacher logs in with a teacher token before drawing.
        teacher.publish("room/r1/up/vip", "3|0|t1|0|0|user.login|{\"token\":\"${token("t1", "Wu", "teacher")}\"}".toByteArray(), 0, false)
        // The draw is stamped 1500 ms ahead, so it must wait before showing.
        val syncTime = System.currentTimeMillis() + 1500
        // Color 16777215 is 0xFFFFFF, white, matching Color.WHITE in drawn().
        val body = """{"act":"bb","color":16777215,"externs":"","lineType":0,"no":"bb","page":0,"pageTopPos":0,
            "pageBottomPos":1,"points":[100,500,900,500],"shapeType":1,"thick":0.05,"time":$syncTime}"""
        teacher.publish("room/r1/up/vip", "3|0|t1|0|$syncTime|wall.draw|$body".toByteArray(), 0, false)
        teacher.disconnect()

        // No drawing within the first 1000 ms, before the 1500 ms sync time; afterwards it must
        // appear, and only once the wall clock has passed syncTime.
        assertFalse(waitFor(1000) { drawn() })
        assertTrue(waitFor { drawn() })
        assertTrue(System.currentTimeMillis() >= syncTime)
    }

    @Test
    fun aBoardLaidOutAtZeroHeightIsRebuiltWhenItGrowsAgain() {
        val board = room.get().findViewById<ImageView>(R.id.eslive_blackboard)
        val stage = board.parent as View
        val height = stage.layoutParams.height
        // Collapsing the parent to height 0 makes the board lay out at zero height.
        stage.layoutParams.height = 0
        stage.requestLayout()
        assertTrue(waitFor { board.height == 0 })
        stage.layoutParams.height = height
        stage.requestLayout()
        // After the height is restored, the bitmap height must equal the board height, so the
        // bitmap was built again at the new size.
        assertTrue(waitFor { board.height > 0 && (board.drawable as BitmapDrawable).bitmap.height == board.height })
    }

    @Test
    fun aFirstConnectThatFailsLeavesTheServiceFreeToConnect() {
        // A second service instance, apart from the one the room uses, so its first connect
        // happens here.
        val other = Robolectric.buildService(EventService::class.java).create()
        val binder = other.get().onBind(Intent()) as EventService.EventServiceBinder
        val heard = CopyOnWriteArrayList<String>()
        val teacher = MqttClient("tcp://127.0.0.1:${rig.brokerPort}", "t1", MemoryPersistence()).apply { connect() }
        // The teacher listens on the normal up topic, where this service's chat goes out.
        teacher.subscribe("room/r1/up/normal") { _, message -> heard += message.toString() }
        try {
            // The port is bound and released at once, so nothing listens on it and the connect
            // fails.
            val closedPort = ServerSocket(0).use { it.localPort }
            assertThrows(MqttException::class.java) { binder.connect("127.0.0.1", closedPort, "s2") }
            // The same binder, with the same client id "s2", must still connect after the failure
            // and then send chat.
            binder.connect("127.0.0.1", rig.brokerPort, "s2")
            binder.sendChat(Event(0, 0, "ping", "s2"))
            // The sender id appears between pipes in the published message.
            assertTrue(waitFor { heard.any { it.contains("|s2|") } })
        } finally {
            teacher.disconnect()
            other.destroy()
        }
    }

    @Test
    fun aPageThatLoadsLateDoesNotReplaceTheNextPage() {
        // A 200 by 300 PNG filled with one colour.
        fun png(rgb: Int) = ByteArrayOutputStream().also { out ->
            ImageIO.write(BufferedImage(200, 300, BufferedImage.TYPE_INT_RGB).apply { for (x in 0 until 200) for (y in 0 until 300) setRGB(x, y, rgb) }, "png", out)
        }.toByteArray()
        // The red page 1 arrives after 1500 ms; the blue page 2 arrives at once.
        val pages = mapOf("/p1.png" to (png(0xFF0000) to 1500L), "/p2.png" to (png(0x0000FF) to 0L))
        val images = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val (bytes, delay) = pages.getValue(exchange.requestURI.path)
                Thread.sleep(delay)
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            // A thread pool lets the quick p2 request be served while the slow p1 request is still
            // sleeping.
            executor = Executors.newCachedThreadPool()
            start()
        }
        val teacher = MqttClient("tcp://127.0.0.1:${rig.brokerPort}", "t1", MemoryPersistence()).apply { connect() }
        // Publishes a signal of the form "3|0|t1|0|0|op|data" on the vip topic.
        fun teacher(op: String, data: String) = teacher.publish("room/r1/up/vip", "3|0|t1|0|0|$op|$data".toByteArray(), 0, false)
        fun wall(page: Int) = """{"act":"doc","no":"d1","playType":"image","playData":{"domain":"127.0.0.1:${images.address.port}",
            "key_prefix":"","thumbs":[],"images":["p1.png","p2.png"]},"page":$page,"pageTopPos":0,"pageBottomPos":1}"""
        val doc = room.get().findViewById<ImageView>(R.id.eslive_doc_player)
        fun shown() = (doc.background as? BitmapDrawable)?.bitmap?.getPixel(0, 0)
        try {
            teacher("user.login", "{\"token\":\"${token("t1", "Wu", "teacher")}\"}")
            teacher("wall.opened", wall(0))
            // Moving to page 1 at once, while page 0's image is still loading.
            teacher("wall.goto", wall(1))
            assertTrue(waitFor { shown() == Color.BLUE })
            // The check runs for 2500 ms, past p1's 1500 ms delay, so a late red page that
            // replaced the blue one would be seen.
            assertFalse(waitFor(2500) { shown() != Color.BLUE })
        } finally {
            teacher.disconnect()
            images.stop(0)
        }
    }
}
