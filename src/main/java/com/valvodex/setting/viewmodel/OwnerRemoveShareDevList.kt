/*
 * Removes several shared devices at once, then reports the removed ones to the account backend.
 * Each device with a devId is removed concurrently through ownerRemoveShareDev, and the results
 * are read in list order. The report runs in viewModelScope on Dispatchers.IO only if at least one
 * removal succeeded.
 */
package com.valvodex.setting.viewmodel

import androidx.lifecycle.viewModelScope
import com.valvodex.modular.http.bean.devshare.DevShareStateChangeParams
import com.valvodex.modular.http.bean.devshare.TuyaShareDev
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

//发送批量解绑通知
suspend fun TuyaDevShareViewModel.ownerRemoveShareDevList(
    devs: List<TuyaShareDev>,
    shareId: Long,
    ownerId: String
): Job {
        var isSuccess = false
        var message = ""
        val successDevs = mutableListOf<TuyaShareDev>()
        coroutineScope {
            // A null or empty devId maps to null rather than a Deferred, so that device never
            // reaches the SDK.
            devs.map { d ->
                d.takeIf { !it.devId.isNullOrEmpty() }?.let {
                    async {
                        ownerRemoveShareDev(it, shareId)
                    }
                }
            }.forEach {
                // Null entries for skipped devices end this iteration early, so they count as
                // neither success nor failure.
                val result = it?.await() ?: return@forEach
                if (result.success) {
                    isSuccess = true
                    result.data?.let { data ->
                        successDevs.add(data)
                    }
                } else {
                    // Only the last failure's message is kept, because a later failure overwrites
                    // an earlier one.
                    result.message?.let { message = it }
                }

            }
        }
        // If nothing succeeded, including when every devId was empty, the last failure message is
        // thrown as CancellationException and no report is sent.
        if (!isSuccess) {
            throw CancellationException(message)
        }
        return viewModelScope.launch(Dispatchers.IO) {
            accountRequest.reportDevShareStateChange(
                DevShareStateChangeParams(
                    3,
                    successDevs.map {
                        DevShareStateChangeParams.Device(
                            it.name.orEmpty(),
                            it.model.orEmpty(),
                            it.devId.orEmpty()
                        )

                    },
                    ownerId,
                    3
                )
            )
        }
}
