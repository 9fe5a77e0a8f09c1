/*
 * Serializable pair of an error code string and its message.
 */
package com.weldemex.v3.eslive.entity

import java.io.Serializable

data class ErrorMessage(val code: String, val message: String) : Serializable
