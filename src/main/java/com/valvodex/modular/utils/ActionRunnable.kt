package com.valvodex.modular.utils

import android.view.View

/**
 * A view change run later: action 2 hides the view keeping its place (the player's control bar,
 * once it has faded out).
 */
class ActionRunnable(private val target: Any, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            2 -> (target as View).visibility = View.INVISIBLE
        }
    }
}
