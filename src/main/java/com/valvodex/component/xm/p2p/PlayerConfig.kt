/*
 * Immutable player settings: main and deputy URIs, playback mode, start position and the deputy
 * flag, all private properties.
 */
package com.valvodex.component.xm.p2p

data class PlayerConfig(
    private val mainUri: String? = null,
    private val deputyUri: String? = null,
    private val mode: PlaybackMode? = null,
    //媒体开始播放位置
    private val startPosition: Long = 0,
    //是否开启双路播放
    private val enableDeputy: Boolean = false
)
