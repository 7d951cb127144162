/*
 * Logs the outcome of BLE writes through AppLog: the exception's code and description on failure,
 * and the page and total values on success.
 */
package com.valvodex.devices.fragment.adddev

import com.valvodex.modular.utils.AppLog
import com.xm.ble.callback.XMWriteCallback
import com.xm.ble.exception.BleException

/**
 * BLE 書き込み結果をログ出力する XMWriteCallback。
 */
class WriteCallbackLogger : XMWriteCallback() {

    override fun onWriteFailure(e: BleException) {
        AppLog.d("code:" + e.code)
        AppLog.d(
            "发送数据失败:" + e.description
        )
    }

    override fun onWriteSuccess(page: Int, total: Int) {
        AppLog.d("发送数据成功 page:" + page + " " + total)
    }
}
