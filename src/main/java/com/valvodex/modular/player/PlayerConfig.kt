/*
 * Immutable playback settings; the defaults leave both URIs and mode null, start at zero and keep
 * the deputy off.
 */
package com.valvodex.modular.player

import android.net.Uri

data class PlayerConfig(
    val mainUri: Uri? = null,
    val deputyUri: Uri? = null,
    val mode: PlaybackMode? = null,
    val startPosition: Long = 0L,
    val enableDeputy: Boolean = false
)
