/*
 * Bound Android service that owns at most one MQTT Client and exposes it through
 * EventServiceBinder. The binder creates and connects the client on the first connect call. Every
 * other binder call forwards to that client and does nothing while none exists. onDestroy
 * disconnects and then closes it.
 */
package com.weldemex.v3.eslive.live.mqtt

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

import com.weldemex.v3.eslive.event.Event

class EventService : Service() {
    private val mEventBinder = EventServiceBinder()
    private var mClient: Client? = null
    /**
     * The service itself is the broadcast context, so connection events leave as broadcasts
     * limited to this app's package.
     */
    private val mMQTTClientListener = MQTTClientListener(this)
    override fun onBind(intent: Intent): IBinder {
        return mEventBinder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }

    override fun onCreate() {
        super.onCreate()

    }

    override fun onDestroy() {
        mClient?.disconnect()
        mClient?.close()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        return Service.START_STICKY
    }


    inner class EventServiceBinder : Binder() {
        fun connect(url: String, port: Int, clientId: String) {
            // Later connect calls are ignored once a client exists, whatever url, port or id they
            // pass. mClient is set only after connect returns, so a throwing connect leaves it
            // null.
            if (mClient == null) {
                val client = MQTTClient(url, port, clientId)
                client.setListener(mMQTTClientListener)
                client.connect()
                mClient = client
            }
        }

        fun reconnect(){
            mClient?.disconnect()
            mClient?.close()
            mClient?.connect()
        }

        fun close() = mClient?.close()

        fun sendChat(event: Event) = mClient?.sendNormal(event)

        fun send(event: Event) = mClient?.sendVip(event)

        fun login(event: Event) = mClient?.login(event)

        fun logout(event: Event) = mClient?.logout(event)

        fun disconnect() = mClient?.disconnect()
    }

}
