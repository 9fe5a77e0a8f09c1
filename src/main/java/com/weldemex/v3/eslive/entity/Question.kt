package com.weldemex.v3.eslive.entity

import java.io.Serializable

data class Question(
    val no: String,
    var content: String = "",
    val askerId: String = "",
    val askerName: String = "",
    val isHot: Int = 0,
    var replyContent: String? = null,
    var replierId: String? = "",
    var replierName: String? = "",
) : Serializable {
    /**
     * Two questions are equal when their no matches, whatever their content or reply fields hold;
     * the hash follows the no alone too.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        return other is Question && other.no == this.no
    }

    override fun hashCode(): Int = no.hashCode()
}
