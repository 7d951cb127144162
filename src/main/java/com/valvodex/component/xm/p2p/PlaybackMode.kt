/*
 * Three playback modes, LOCAL, P2P and M3U8, held by PlayerConfig's mode.
 */
package com.valvodex.component.xm.p2p

enum class PlaybackMode {
    LOCAL,
    P2P,
    M3U8,
}
