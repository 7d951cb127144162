package com.valvodex.modular.utils

/**
 * The kinds of network NetUtils tells apart; their names are what it reports.
 */
enum class NetworkScenario {
    NONE,
    WIFI,
    NET_CELLULAR,
    NET_UNKNOWN
}
