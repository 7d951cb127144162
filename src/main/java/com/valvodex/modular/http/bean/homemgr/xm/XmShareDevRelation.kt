/*
 * Links one device, by sn, product and model, to a child_list that may be null.
 */
package com.valvodex.modular.http.bean.homemgr.xm

data class XmShareDevRelation(
    val device_name: String,
    val sn: String,
    val product: String,
    val device_model: String,
    val child_list: MutableList<XmShareChildDev>?
)
