/*
 * Holds a parent product and sn plus a mutable list of child entries.
 */
package com.valvodex.modular.http.bean

data class XMStationPairResultBean(val child:MutableList<XMStationPairResultChild>, val product: String, val sn: String)
