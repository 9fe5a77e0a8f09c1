package com.weldemex.v3.eslive

/**
 * Marker for the presenters of the live and replay screens.
 */
interface BasePresenter
