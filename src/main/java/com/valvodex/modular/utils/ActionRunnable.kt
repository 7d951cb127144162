package com.valvodex.modular.utils

import android.view.View

/**
 * A view change run later: action 2 hides the view keeping its place (the player's control bar,
 * once it has faded out); action 3 is WifiSignalPolling's next poll.
 */
class ActionRunnable(private val target: Any, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            2 -> (target as View).visibility = View.INVISIBLE
            3 -> (target as WifiSignalPolling).poll()
        }
    }
}
