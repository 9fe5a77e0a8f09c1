package com.weldemex.v3.eslive.util

/**
 * What the main area shows: the document (courseware) or the blackboard.
 */
enum class DisplayMode {
    DOC_MODE,
    BLACKBOARD_MODE
}
