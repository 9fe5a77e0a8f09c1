/*
 * Replaces whatever fragment occupies the given container in an activity; the private helper
 * begins a fragment transaction, applies the given steps to it and commits it in one go.
 */
package com.weldemex.v3.eslive.util

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

fun AppCompatActivity.replaceFragmentInActivity(fragment: Fragment, fragmentId: Int) {
    supportFragmentManager.transact {
        replace(fragmentId, fragment)
    }
}

private inline fun FragmentManager.transact(action: FragmentTransaction.() -> Unit) {
    beginTransaction().apply {
        action()
    }.commit()
}
