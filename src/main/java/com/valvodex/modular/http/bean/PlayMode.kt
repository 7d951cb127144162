/*
 * Lists the three play modes: P2P, M3U8 and LOCAL.
 */
package com.valvodex.modular.http.bean

enum class PlayMode {
    P2P,
    M3U8,
    LOCAL
}
