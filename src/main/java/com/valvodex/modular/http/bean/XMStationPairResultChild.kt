/*
 * One child entry of a pair result, with non-null product and sn strings.
 */
package com.valvodex.modular.http.bean

data class XMStationPairResultChild(val product: String, val sn: String)
