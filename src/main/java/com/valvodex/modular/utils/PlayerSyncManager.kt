package com.valvodex.modular.utils

import android.media.MediaPlayer

/**
 * Players and pending flags are kept in maps keyed by string.
 */
object PlayerSyncManager {
    private val TAG = "PlayerSyncManager"

    private val playerMap = mutableMapOf<String, MediaPlayer>()
    private val pendingMap = mutableMapOf<String, Boolean>()
    private var syncEnabled = false
}
