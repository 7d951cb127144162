package com.valvodex.modular.repository

import com.valvodex.modular.http.bean.BindDeviceListBean
import com.valvodex.modular.http.bean.newbean.BsHome

/**
 * homeList is mutable, so holders can change it; bindDeviceList may be null.
 */
data class RepositoryHomeData(
    val homeList: MutableList<BsHome>,
    val bindDeviceList: BindDeviceListBean?
)
