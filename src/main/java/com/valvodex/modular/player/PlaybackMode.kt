/*
 * Lists the three playback modes a PlayerConfig may carry.
 */
package com.valvodex.modular.player

enum class PlaybackMode { LOCAL, P2P, M3U8 }
