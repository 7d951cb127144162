/*
 * Holds one optional timeline string, which defaults to null.
 */
package com.valvodex.modular.user

data class EventsTimeLIneType(
    val timeLine:String? = null
)
