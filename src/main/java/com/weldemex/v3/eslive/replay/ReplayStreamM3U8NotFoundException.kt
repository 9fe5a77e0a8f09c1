package com.weldemex.v3.eslive.replay

/**
 * A stream of the play list has no readable m3u8.
 */
class ReplayStreamM3U8NotFoundException : Exception()
