/*
 * Pages through report-type messages until enough matches are gathered, then hands them to the
 * view model's eventFlow. Each page that comes back is filtered and appended to cachedMessages,
 * and messageOffset moves forward. While fewer than pageSize messages are cached, a new instance
 * of this callback asks for the next page. The chain ends on an empty page, a full cache or an
 * error, and an error is emitted as a null list with its code and message joined by a space.
 */
package com.valvodex.home.homeui.tuya.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.extension.logTag
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.message.MessageBean
import com.calverex.smart.sdk.bean.message.MessageListBean
import com.calverex.smart.sdk.bean.message.MessageType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EventMsgForeverCallback(
    private val viewModel: TuyaEventViewModel,
    private val homeId: String,
    private val msgSrcIds: HashSet<String>?
) : IThingDataCallback<MessageListBean> {
    override fun onSuccess(result: MessageListBean?) {
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            val datas = result?.datas
            // A missing or empty page means there are no more messages, so whatever is cached is
            // emitted as the final result, even when nothing is cached.
            if (result == null || datas.isNullOrEmpty()) {
                Log.d(viewModel.logTag(), "load finish :${viewModel.cachedMessages.size}")
                val newData = MessageListBean().apply {
                    this.datas = ArrayList<MessageBean>().apply {
                        addAll(viewModel.cachedMessages)
                    }
                    totalCount = viewModel.cachedMessages.size
                }
                viewModel.eventFlow.emit(Pair(newData, ""))
                return@launch
            }
            // The offset moves by the raw page size, not by the filtered count, so the next
            // request starts after every message already fetched.
            viewModel.messageOffset += datas.size

            // Filter by source ids when given, otherwise by home id
            val msgList = datas.filter {
                // contains yields null only when msgSrcIds is null, and only then is the home id
                // compared.
                msgSrcIds?.contains(it.msgSrcId)
                    ?: (it.homeId == homeId)
            }
            viewModel.cachedMessages.addAll(msgList)

            Log.d(
                viewModel.logTag(),
                "newData :${viewModel.cachedMessages.size}"
            )

            // With pageSize 100, a first page that keeps 40 messages and a second that keeps 70
            // leaves 110 cached, so the second page triggers the emit.
            if (viewModel.cachedMessages.size >= viewModel.pageSize) {
                val newData = MessageListBean().apply {
                    this.datas = ArrayList<MessageBean>().apply {
                        addAll(viewModel.cachedMessages)
                    }
                    totalCount = viewModel.cachedMessages.size
                }
                Log.d(this.logTag(), "emit Data :${viewModel.cachedMessages.size}")

                viewModel.eventFlow.emit(Pair(newData, ""))
            } else {
                ThingHomeSdk.getMessageInstance().getMessageListByMsgType(
                    viewModel.messageOffset, viewModel.pageSize,
                    MessageType.MSG_REPORT,
                    EventMsgForeverCallback(viewModel, homeId, msgSrcIds)
                )
            }
        }
    }

    override fun onError(errorCode: String, errorMessage: String) {
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.eventFlow.emit(Pair(null, "$errorCode $errorMessage"))
        }
    }

}
