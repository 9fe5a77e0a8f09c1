/*
 * Serializable sample of one stream halt; LogService.reportStreamHalt sends arrays of these as
 * JSON.
 */
package com.weldemex.v3.eslive.log

import java.io.Serializable

data class StreamHalt(val currentPts: Long, val currentTime: Long, val frontPts: Long, val frontTime: Long, val halt: Long) : Serializable
