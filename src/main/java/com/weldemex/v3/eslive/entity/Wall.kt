/*
 * Describes a paged image board and its current page position.
 */
package com.weldemex.v3.eslive.entity

import java.io.Serializable

data class Wall(
    val act:String,
    val no:String,
    val playType:String,
    val playData: WallPlayData,
    var page: Int,
    var pageTopPos:Float,
    var pageBottomPos:Float
                ) :Serializable{

    /**
     * Rounds the span to two decimals, so 0.677 becomes 0.68.
     */
    val delta:Float
        get() =  Math.round((pageBottomPos-pageTopPos) * 100f) / 100f;
    /**
     * A page outside the images array throws.
     */
    val curImageUrl
        get() = "http://${playData.domain}/${playData.keyPrefix}${playData.images[page]}"

}
