package com.weldemex.v3.eslive

/**
 * A view that is driven by presenter [T].
 */
interface BaseView<T> {
    var presenter: T
}
