/*
 * Returns a random Int from min to max inclusive; needs max >= min.
 */
package net.calnerio.live.danmaku.util

import java.util.Random

fun Random.nextInt(min: Int, max: Int): Int = nextInt(max - min + 1) + min
