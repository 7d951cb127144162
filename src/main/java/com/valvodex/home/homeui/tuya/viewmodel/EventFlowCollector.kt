/*
 * Collects each (message list, error text) pair emitted on the view model's eventFlow and routes
 * it. A non-null list goes to eventMessageData; otherwise the error text goes to errorMessage, or
 * an empty string if that text is null.
 */
package com.valvodex.home.homeui.tuya.viewmodel

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.calverex.smart.sdk.bean.message.MessageListBean
import kotlinx.coroutines.flow.FlowCollector

internal class EventFlowCollector(
    private val viewModel: TuyaEventViewModel
) : FlowCollector<Pair<MessageListBean?, String?>> {
    override suspend fun emit(result: Pair<MessageListBean?, String?>) {
        // Marks the load as finished, so loadEventMessagesForever will accept a new request.
        viewModel.loadingFlag.set(true)
        result.first?.also { messageBeanList ->
            Log.d(viewModel.logTag(), "notify eventMsg load finish :${messageBeanList.datas?.size}")
            viewModel.eventMessageData.postValue(messageBeanList)
        } ?: run {
            Log.d(viewModel.logTag(), "notify eventMsg load Fail")
            viewModel.errorMessage.postValue(result.second ?: "")
        }
    }
}
