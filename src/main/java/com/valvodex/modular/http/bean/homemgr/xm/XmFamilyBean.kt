/*
 * Wraps a HomeUserDataBean list and an Int count, which default to empty and zero.
 */
package com.valvodex.modular.http.bean.homemgr.xm

import com.valvodex.modular.http.bean.homemgr.HomeUserDataBean

data class XmFamilyBean(
    val list: MutableList<HomeUserDataBean> = mutableListOf(),
    val size: Int = 0
)
