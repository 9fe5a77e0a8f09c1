/*
 * Serializable participant record in which every field has a default, both roles default to
 * UserRole.STUDENT, and only mute can change.
 */
package com.weldemex.v3.eslive.entity

import com.weldemex.v3.eslive.util.UserRole
import java.io.Serializable

data class Client(
    val id: String = "",
    val name: String = "",
    val avatar: String = "",
    val originalRole: String = UserRole.STUDENT,
    val currentRole: String = UserRole.STUDENT,
    var mute: Int = 0,
    val forbidden: Int = 0
) : Serializable
