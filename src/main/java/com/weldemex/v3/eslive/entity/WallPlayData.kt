/*
 * Gives the host, key prefix and per-page thumbnail and image names that a board builds its URLs
 * from.
 */
package com.weldemex.v3.eslive.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class WallPlayData(
                 val domain: String,
                @SerializedName("key_prefix")
                 val keyPrefix: String,
                 val thumbs: Array<String>,
                 val images: Array<String>):Serializable
