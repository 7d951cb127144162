/*
 * Three play modes, SDK, LOCAL and M3U8, carrying no further data.
 */
package com.valvodex.devices.widget

enum class PlayMode {
    SDK, LOCAL, M3U8
}
