package com.weldemex.v3.eslive

import android.os.Looper
import com.weldemex.stub.live.LiveServer
import org.robolectric.Shadows.shadowOf
import java.io.Closeable
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.time.Duration
import java.util.Base64

/**
 * Debian's mosquitto on a free loopback port (anonymous access) and the stand-in live server on
 * a data folder, for tests that run the live module against them.
 */
class LiveRig(data: File) : Closeable {
    val brokerPort = ServerSocket(0).use { it.localPort }
    private val broker: Process
    private val server: LiveServer
    val baseUrl: String

    init {
        val conf = File(data, "mosquitto.conf").apply { writeText("listener $brokerPort 127.0.0.1\nallow_anonymous true\n") }
        val binary = listOf("/usr/sbin/mosquitto", "/usr/bin/mosquitto").firstOrNull { File(it).canExecute() } ?: "mosquitto"
        broker = ProcessBuilder(binary, "-c", conf.path).redirectErrorStream(true)
            .redirectOutput(File(data, "mosquitto.log")).start()
        waitFor(5000) { runCatching { Socket("127.0.0.1", brokerPort).close() }.isSuccess }
        server = LiveServer(data, "127.0.0.1", brokerPort)
        baseUrl = server.start(0)
    }

    override fun close() {
        server.stop()
        broker.destroy()
        broker.waitFor()
    }

    companion object {
        /** A token the stand-in live server admits, as the site issues it. */
        fun token(id: String, name: String, role: String): String = Base64.getUrlEncoder().withoutPadding()
            .encodeToString("""{"id":"$id","name":"$name","role":"$role"}""".toByteArray())

        /**
         * Runs the main looper until [done] holds; false after [timeout] ms. The sandbox clock is
         * moved on with the real one, so timers and stream time advance.
         */
        fun waitFor(timeout: Long = 10_000, done: () -> Boolean): Boolean {
            val end = System.currentTimeMillis() + timeout
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                if (done()) return true
                Thread.sleep(20)
            }
            return false
        }
    }
}
