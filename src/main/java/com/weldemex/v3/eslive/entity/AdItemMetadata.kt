/*
 * Serializable wrapper holding the single url of an ad item.
 */
package com.weldemex.v3.eslive.entity

import java.io.Serializable

data class AdItemMetadata(val url: String) : Serializable
