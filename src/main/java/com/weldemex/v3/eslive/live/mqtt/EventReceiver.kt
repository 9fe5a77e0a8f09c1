/*
 * Decodes the in-app broadcasts built by MQTTClientListener into typed callbacks for a subclass.
 * The action extra picks the case: connect, lost or arrived. Connect is split by the reconnect
 * flag, and an arrived message is parsed through Event.fromString before delivery.
 */
package com.weldemex.v3.eslive.live.mqtt

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.weldemex.v3.eslive.event.Event

abstract class EventReceiver : BroadcastReceiver() {
    companion object {
        const val ACTION_NONE = -1
        const val ACTION_LOST = 0
        const val ACTION_ARRIVED = 1
        const val ACTION_CONNECT = 2
        const val ACTION_DELIVERED = 3

        const val ACTION_NAME = "com.weldemex.eslive.athena.receiver.MqttReceiver"

        const val ACTION = "action"
        const val MESSAGE = "message"
        const val TOPIC = "topic"
        const val RECONNECT = "reconnect"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            // The action is read as an untyped value, so a missing bundle or key gives null, which
            // matches no branch; ACTION_DELIVERED and ACTION_NONE also fall through with no
            // callback.
            val action = intent.extras?.get(ACTION)
            when (action) {
                ACTION_CONNECT -> {
                    val isReconnect = intent.getBooleanExtra(RECONNECT, false)
                    if (isReconnect) {
                        onReconnected()
                    } else {
                        onConnected()
                    }
                }
                ACTION_LOST -> onDisconnected()
                ACTION_ARRIVED -> {
                    // An arrival lacking either topic or message is dropped without calling
                    // onEventReceived.
                    val topic = intent.getStringExtra(TOPIC) ?: return
                    val message = intent.getStringExtra(MESSAGE) ?: return
                    onEventReceived(topic, Event.fromString(message))
                }
            }
        }


    }

    abstract fun onEventReceived(topic: String, event: Event)

    abstract fun onDisconnected()

    abstract fun onConnected()

    abstract fun onReconnected()
}
