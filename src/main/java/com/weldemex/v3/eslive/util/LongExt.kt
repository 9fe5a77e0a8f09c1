package com.weldemex.v3.eslive.util

import java.util.Locale

/**
 * 格式成 00:00 样式
 */
fun Long.timeStringFormat() = String.format(
    Locale.US, "%02d:%02d",
    this / 60,
    this % 60
)
