/*
 * Bundles the receiving account, country, the shared device list, and the state and error fields
 * of one share record.
 */
package com.valvodex.modular.http.bean.devshare

data class ShareDevRecordParams(
    val accountReceive: String,
    val country: String,
    val dataFrom: Int,
    val deviceList: List<ShareDevInfoBean>,
    val errorCode: String,
    val errorMsg: String,
    val registerState: Int,
    val shareState: Int,
)
