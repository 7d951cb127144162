package com.valvodex.modular.utils

import androidx.media3.common.Player

/**
 * Each player's state code and position (ms), and the flag that stops the players being synced.
 */
object PlayerSyncManager {
    val TAG = "PlayerSyncManager"

    val playerMap = mutableMapOf<Player, Int>()
    val pendingMap = mutableMapOf<Player, Int>()
    var syncEnabled = false
}
