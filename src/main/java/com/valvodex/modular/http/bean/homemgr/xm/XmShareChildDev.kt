/*
 * Pairs a device_name with one child's name, sn, product and model.
 */
package com.valvodex.modular.http.bean.homemgr.xm

data class XmShareChildDev(
    val device_name: String,
    val child_name: String,
    val child_sn: String,
    val child_product: String,
    val child_model: String,
)
