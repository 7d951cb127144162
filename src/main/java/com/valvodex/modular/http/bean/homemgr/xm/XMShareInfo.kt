/*
 * Holds one share record: its Int creation time, shared devices and nullable device relations.
 */
package com.valvodex.modular.http.bean.homemgr.xm

data class XMShareInfo(
    val create_time: Int,
    val devices: List<XMShareInfoDev>,
    val name: String,
    val share_id: String,
    val user_id: String,
    val device_relations: List<XmShareDevRelation>?,
)
