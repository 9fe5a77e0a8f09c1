/*
 * Two short string codes, one for blackboard and one for courseware.
 */
package com.weldemex.v3.eslive.util

object WallAct {
    const val Blackboard = "bb"
    const val CourseWare = "doc"
}
