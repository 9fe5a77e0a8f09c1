package com.weldemex.v3.eslive.entity

import java.io.Serializable

/**
 * Defaults allow a no-argument Client; both roles default to "student".
 */
data class Client(
    val id: String = "",
    val name: String = "",
    val avatar: String = "",
    val originalRole: String = "student",
    val currentRole: String = "student",
    var mute: Int = 0,
    val forbidden: Int = 0
) : Serializable
