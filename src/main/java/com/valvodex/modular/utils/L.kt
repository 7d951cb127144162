package com.valvodex.modular.utils

import android.util.Log

/**
 * The app's short debug log, written under the tag "L".
 */
object L {
    fun d(msg: String) {
        Log.d("L", msg)
    }
}
