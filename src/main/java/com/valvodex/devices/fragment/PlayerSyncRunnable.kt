/*
 * Runs every 100 ms on the given handler to keep fragment.mainPlayer and fragment.subPlayer in
 * step. Each tick stores a status code for each player in PlayerSyncManager.playerMap (1 playing,
 * 2 other, 3 buffering, 4 ended) and its position in pendingMap. It then picks one case: both
 * playing with drift, one buffering, or one paused. Nothing is synced while
 * PlayerSyncManager.syncEnabled is true or either player is null, but the next tick is still
 * scheduled.
 */
package com.valvodex.devices.fragment

import android.os.Handler
import android.util.Log
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import com.valvodex.modular.utils.PlayerSyncManager
import com.valvodex.modular.utils.PlayerSyncManager.TAG
import com.valvodex.modular.utils.PlayerSyncManager.pendingMap
import com.valvodex.modular.utils.PlayerSyncManager.playerMap
import kotlin.math.abs

/**
 * Periodically synchronizes main and sub playback positions to keep them aligned.
 */
@UnstableApi
internal class PlayerSyncRunnable(
    private val fragment: PlaybackFragment,
    private val handler: Handler
) : Runnable {
    override fun run() {
        val main = fragment.mainPlayer
        val sub = fragment.subPlayer
        if (PlayerSyncManager.syncEnabled) {
            Log.i(TAG, "User manually paused, skipping sync.")
            //如果用户标记已经停止播放了 不需要再同步播放器了
        } else if (main != null && sub != null) {
            val mainPosition = main.currentPosition.toInt()
            val subPosition = sub.currentPosition.toInt()

            val timeDiff = abs(mainPosition - subPosition)

            // 当前播放器状态
            playerMap[main] = when {
                // Buffering and ended are tested before isPlaying, so a player that fits none of
                // the three gets 2 whether it is paused, idle or ready without playing.
                main.playbackState == Player.STATE_BUFFERING -> 3
                main.playbackState == Player.STATE_ENDED -> 4
                main.isPlaying -> 1
                else -> 2
            }

            playerMap[sub] = when {
                sub.playbackState == Player.STATE_BUFFERING -> 3
                sub.playbackState == Player.STATE_ENDED -> 4
                sub.isPlaying -> 1
                else -> 2
            }

            pendingMap[main] = mainPosition
            pendingMap[sub] = subPosition

            // The flags are checked in order, so when one player buffers and the other is paused,
            // the buffering case wins. A pair with one ended player and one playing player matches
            // no case and is left alone.
            val isBothPlaying = playerMap[main] == 1 && playerMap[sub] == 1
            val isOneBuffering = playerMap[main] == 3 || playerMap[sub] == 3
            val isOnePaused = playerMap[main] == 2 || playerMap[sub] == 2
            val isMainPause = playerMap[main] == 2 && playerMap[sub] == 1
            val isSubPause = playerMap[sub] == 2 && playerMap[main] == 1
            // 检查播放状态并同步
            if (isBothPlaying) {
                Log.i(TAG, "isBothPlaying: ")
                // Example: main at 5230 ms and sub at 5100 ms differ by 130, which is above the
                // 100 ms limit, so both seek to 5100 and the player that is ahead moves back.
                if (timeDiff > 100) {
                    // 找到较小的值进行同步
                    val minValue =
                        minOf(pendingMap[main] ?: 0, pendingMap[sub] ?: 0).toLong()
                    main.seekTo(minValue)
                    sub.seekTo(minValue)
                }
            } else if (isOneBuffering) {
                Log.i(TAG, "isOneBuffering: ")
                // While one player is still buffering, the other stops advancing. When a buffering
                // player's re-read state is already READY, only that player is set to play again.
                if (playerMap[main] == 3 && main.playbackState != Player.STATE_READY) {
                    sub.playWhenReady = false
                } else if (playerMap[sub] == 3 && sub.playbackState != Player.STATE_READY) {
                    main.playWhenReady = false
                } else {
                    if (playerMap[main] == 3 && main.playbackState == Player.STATE_READY) {
                        main.playWhenReady = true
                    }
                    if (playerMap[sub] == 3 && sub.playbackState == Player.STATE_READY) {
                        sub.playWhenReady = true
                    }
                }
            } else if (isOnePaused) {
                Log.i(TAG, "isOnePaused: ")
                // A paused player with a playing partner pauses the partner too. Otherwise, for
                // instance when both are paused, both are set to play once both report READY.
                if (isMainPause) {
                    sub.playWhenReady = false
                } else if (isSubPause) {
                    main.playWhenReady = false
                } else if (main.playbackState == Player.STATE_READY && sub.playbackState == Player.STATE_READY) {
                    if (!PlayerSyncManager.syncEnabled) {
                        main.playWhenReady = true
                        sub.playWhenReady = true
                    }
                    //如果用户标记已经停止播放了 不需要再同步播放器了
                } else if (playerMap[main] == 2 && main.playbackState == Player.STATE_READY) {
                    if (playerMap[sub] == 2 && sub.playbackState == Player.STATE_READY) {
                        // 当两者都处于暂停状态且已经准备就绪时，保持暂停状态
                    }
                }
            }

        }
        // This call is reached on every path, so the loop keeps running until this runnable is
        // removed from the handler.
        handler.postDelayed(this, 100)
    }
}
