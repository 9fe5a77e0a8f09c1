/*
 * Holds the server address, default ports, send and receive topics and credentials needed to
 * connect, as one serializable value.
 */
package com.weldemex.v3.eslive.entity

import java.io.Serializable

/**
 * The generated equals and hashCode compare the topic arrays by reference, not by content.
 */
data class IM(
        val protocol: String,
        val server: String,
        val port: Int = 1883,
        val sslPort: Int = 8883,
        val websocketPort: Int = 80,
        val websocketSslPort: Int = 443,
        var groupId: String? = null,
        val vipSendTopic: String,
        val vipRecvTopics: Array<String> = arrayOf(),
        val normalSendTopic: String,
        val normalRecvTopics: Array<String> = arrayOf(),
        val connectId: String,
        val authToken: String
) : Serializable
