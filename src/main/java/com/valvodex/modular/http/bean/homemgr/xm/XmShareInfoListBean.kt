/*
 * Wraps a list of XMShareInfo records with a count that is held as a String.
 */
package com.valvodex.modular.http.bean.homemgr.xm

data class XmShareInfoListBean(
    val list: List<XMShareInfo>,
    val size: String,
)
