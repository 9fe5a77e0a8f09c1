/*
 * Bridges MQTT callbacks to Android broadcasts that an EventReceiver subclass decodes. Each method
 * builds an intent with the shared EventReceiver action name and an action code. It limits the
 * intent to this app's package with setPackage and sends it through the given context.
 */
package com.weldemex.v3.eslive.live.mqtt

import android.content.Context
import android.content.Intent

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttMessage

class MQTTClientListener(private val context:Context) {

    fun onConnectSuccess(reconnect: Boolean, serverUrl: String?){
        val intent = Intent(EventReceiver.ACTION_NAME).apply {
            setPackage(context.packageName)
            putExtra(EventReceiver.ACTION, EventReceiver.ACTION_CONNECT)
            // The reconnect flag lets the receiver tell a first connection from one Paho restored
            // automatically.
            putExtra(EventReceiver.RECONNECT, reconnect)
        }
        context.sendBroadcast(intent)
    }

    fun onConnectionLost(cause: Throwable?){
        val intent = Intent(EventReceiver.ACTION_NAME).apply {
            setPackage(context.packageName)
            putExtra(EventReceiver.ACTION, EventReceiver.ACTION_LOST)
        }
        context.sendBroadcast(intent)
    }

    fun onMessageArrived(topic: String, message: MqttMessage){
        val intent = Intent(EventReceiver.ACTION_NAME).apply {
            setPackage(context.packageName)
            putExtra(EventReceiver.ACTION, EventReceiver.ACTION_ARRIVED)
            putExtra(EventReceiver.TOPIC, topic)
            // The payload goes out as the text from toString, and the receiver rebuilds an Event
            // from it.
            putExtra(EventReceiver.MESSAGE, message.toString())
        }
        context.sendBroadcast(intent)
    }

    fun onDeliveryComplete(token: IMqttDeliveryToken?){
        val intent = Intent(EventReceiver.ACTION_NAME).apply {
            setPackage(context.packageName)
            putExtra(EventReceiver.ACTION, EventReceiver.ACTION_DELIVERED)
        }
        context.sendBroadcast(intent)
    }
}
