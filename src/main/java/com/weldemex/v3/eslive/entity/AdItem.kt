/*
 * Serializable ad entry whose equality and hash use only no, ignoring type and args.
 */
package com.weldemex.v3.eslive.entity

import java.io.Serializable

data class AdItem(
    val no: String,
    val type: String,
    val args: AdItemMetadata
) : Serializable {
    /**
     * Two items with the same no compare equal and collide in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AdItem) return false
        return other.no == no
    }

    override fun hashCode(): Int {
        return no.hashCode()
    }
}
