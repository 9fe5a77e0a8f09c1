/*
 * Serializable room record whose start and end times default to zero.
 */
package com.weldemex.v3.eslive.entity

import java.io.Serializable

data class Room(
    val no: String,
    val type: String,
    val subject: String,
    val description: String,
    val startTime: Long = 0,
    val endTime: Long = 0,
): Serializable
