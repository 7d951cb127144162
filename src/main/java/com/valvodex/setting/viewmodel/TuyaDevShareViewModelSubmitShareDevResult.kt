/*
 * Passes a share attempt's success flag, code and message to submitShareDevRecord, together with
 * its devices and account.
 */
package com.valvodex.setting.viewmodel

import com.valvodex.modular.http.bean.devshare.TuyaShareDev
import com.valvodex.modular.request.FlowDataResult

private suspend fun TuyaDevShareViewModel.submitShareDevResult(shares: List<TuyaShareDev>, result: FlowDataResult<Any>, account: String) {
    submitShareDevRecord(shares, result.success, result.code, result.message, account)
}
