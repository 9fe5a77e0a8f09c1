/*
 * Paho-based MQTT connection for a live room; topic names and the auth token come from
 * LiveRoomEnv.connectParams. connect builds a blocking MqttClient, uploads the token and
 * subscribes to every receive topic, and only then stores the client for the send methods to use.
 * Incoming callbacks pass through MQTTCallbackHandler to the MQTTClientListener, which turns them
 * into broadcasts. login also starts a timer of PING events, and disconnect stops it.
 */
package com.weldemex.v3.eslive.live.mqtt

import android.util.Log

import com.weldemex.v3.eslive.entity.LiveRoomEnv
import com.weldemex.v3.eslive.event.Event
import com.weldemex.v3.eslive.event.ServerEvent
import com.weldemex.v3.eslive.util.Timer

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.MqttTopic
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.json.JSONObject

class MQTTClient(private val url: String, private val port: Int, private val clientId: String) : Client {

    private val TAG = "MQTTClient"


    /**
     * System topic that carries the JSON token upload. The two notice topics below are swallowed
     * by messageArrived instead of being forwarded.
     */
    private val TOKEN_UPLOAD = "\$SYS/uploadToken"

    private val TOKEN_EXPIRE_NOTICE = "\$SYS/tokenExpireNotice"

    private val TOKEN_INVALID_NOTICE = "\$SYS/tokenInvalidNotice"


    private val mConnectOption = MqttConnectOptions()
    private var mMqttClient: MqttClient? = null
    private var mListener: MQTTClientListener? = null

    private val mMqttCallback = MQTTCallbackHandler()
    /**
     * Pings reuse the normal send topic and go through send, so they are silently skipped while
     * mMqttClient is null.
     */
    private val pingTimer = Timer("ping timer", Runnable {
        sendNormal(
            Event(
                LiveRoomEnv.getCurrentTimeBasedOnServerTime(),
                0,
                ServerEvent.PING,
                LiveRoomEnv.connectParams.clientId
            )
        )
    })

    /**
     * A clean session drops server-side state on each connect, and keepAliveInterval is in
     * seconds. Automatic reconnect lets Paho restore a lost link itself and report it through
     * connectComplete with reconnect true.
     */
    init {
        mConnectOption.isCleanSession = true
        mConnectOption.keepAliveInterval = 5
        mConnectOption.isAutomaticReconnect = true
    }

    fun setListener(listener: MQTTClientListener) {
        this.mListener = listener
    }

    override fun connect() {
        mConnectOption.serverURIs = arrayOf("tcp://$url:$port")
        val mqttClient = MqttClient(
            "tcp://$url:$port",
            clientId,
            MemoryPersistence()
        )
        mqttClient.setCallback(mMqttCallback)
        // A failed connect, token upload or subscribe closes the new client and reaches the
        // caller, so the service keeps no dead client and a later connect can try again.
        try {
            mqttClient.connect(mConnectOption)
            val jsonObject = JSONObject()
            jsonObject.put("token", LiveRoomEnv.connectParams.im.authToken)
            jsonObject.put("type", "RW")
            val message = MqttMessage(jsonObject.toString().toByteArray())
            message.qos = 1
            val uploadToken = mqttClient.getTopic(TOKEN_UPLOAD)
            // The token is published at QoS 1, and waitForCompletion blocks until delivery, so the
            // subscribe below happens only after the server has the token.
            uploadToken.publish(message).waitForCompletion()
            val topics = arrayListOf<String>().apply {
                addAll(LiveRoomEnv.connectParams.im.vipRecvTopics)
                addAll(LiveRoomEnv.connectParams.im.normalRecvTopics)
            }.toTypedArray()
            // Every receive topic, VIP first and then normal, is subscribed at QoS 0.
            val qos = IntArray(topics.size) { 0 }
            mqttClient.subscribe(topics, qos)
        } catch (ex: MqttException) {
            Log.e(TAG, Log.getStackTraceString(ex))
            if (mqttClient.isConnected) mqttClient.disconnectForcibly()
            mqttClient.close()
            throw ex
        }
        mMqttClient = mqttClient
    }

    override fun disconnect() {
        // Disconnects only a connected client, but the timer is stopped in every case so no pings
        // outlive the session.
        if (mMqttClient != null && mMqttClient!!.isConnected) {
            mMqttClient?.disconnect()
        }
        pingTimer.stop()
    }

    override fun login(event: Event) {
        sendVip(event)
        // The timer starts only after the login event has been handed to publish, so pings follow
        // login.
        pingTimer.start(5000, 60000)
    }

    override fun logout(event: Event) {
        sendVip(event)
    }

    override fun sendVip(event: Event) {
        val topic = mMqttClient?.getTopic(LiveRoomEnv.connectParams.im.vipSendTopic)
        send(event, topic)
    }

    override fun sendNormal(event: Event) {
        val topic = mMqttClient?.getTopic(LiveRoomEnv.connectParams.im.normalSendTopic)
        send(event, topic)
    }

    /**
     * A null topic, meaning no stored client, skips the publish. MqttException is logged and
     * swallowed, so callers never learn that a send failed.
     */
    private fun send(event: Event, topic: MqttTopic?) {
        try {
            topic?.publish(MqttMessage(event.toString().toByteArray()))
        } catch (ex: MqttException) {
            Log.e(TAG, ex.toString())
        }
    }

    override fun close() {
        mMqttClient?.close()
    }


    private inner class MQTTCallbackHandler : MqttCallbackExtended {
        override fun connectComplete(reconnect: Boolean, serverURI: String?) {
            mListener?.onConnectSuccess(reconnect, serverURI)
        }

        /**
         * Runs on Paho's callback thread. The two token-notice topics stop here, and every other
         * topic reaches the listener.
         */
        override fun messageArrived(topic: String, message: MqttMessage) {
            if (topic == TOKEN_INVALID_NOTICE) {
                Log.d(TAG, "mqtt token is invalid")
                //TODO mqtt token无效异常处理
                return
            }

            if (topic == TOKEN_EXPIRE_NOTICE) {
                Log.d(TAG, "mqtt token expire notice")
                //TODO mqtt token 过期异常处理
                return
            }


            mListener?.onMessageArrived(topic, message)
        }

        override fun connectionLost(cause: Throwable?) {
            mListener?.onConnectionLost(cause)
        }

        override fun deliveryComplete(token: IMqttDeliveryToken?) {
            mListener?.onDeliveryComplete(token)
        }

    }
}
