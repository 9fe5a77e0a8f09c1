/*
 * Serializable bundle of room, client id, im, version URL and log report URL.
 */
package com.weldemex.v3.eslive.entity

import java.io.Serializable

data class ConnectParams(
    val room: Room,
    val clientId: String,
    val im: IM,
    val versionUrl: String,
    val logReportUrl: String
) : Serializable
