/*
 * Loads report-type alarm messages from the SDK and exposes them, along with deletion results and
 * errors, through LiveData. loadEventMessagesForever starts a page chain run by
 * EventMsgForeverCallback, which fills cachedMessages and emits on eventFlow. The collector
 * launched in init turns each emission into eventMessageData or errorMessage and resets
 * loadingFlag. The delete methods and the companion's per-source query use their own callbacks,
 * which post straight to LiveData.
 */
package com.valvodex.home.homeui.tuya.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.livedata.UnPeekLiveData
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.message.MessageBean
import com.calverex.smart.sdk.bean.message.MessageListBean
import com.calverex.smart.sdk.bean.message.MessageType
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class TuyaEventViewModel : ViewModel() {

    /**
     * Offset of the next page to request; it carries over between loads unless a load is started
     * with reset.
     */
    var messageOffset = 0
    val pageSize = 100
    private val msgSrcPageSize = 30

    //Fail reason
    val errorMessage = UnPeekLiveData<String?>()

    //删除的警报事件
    val deletedEventIds = UnPeekLiveData<List<String>>()

    //事件信息
    val eventMessageData = MutableLiveData<MessageListBean>()

    //消息信息
    val msgSrcMessageData = MutableLiveData<MessageListBean>()

    val actMessageData = MutableLiveData<MessageListBean>()

    val actionPolicyMsgData = MutableLiveData<MessageListBean>()

    /**
     * Filtered messages of the current load; the list is cleared when each load starts and is then
     * only appended to by the page callbacks.
     */
    val cachedMessages = ArrayList<MessageBean>()

    val eventFlow = MutableSharedFlow<Pair<MessageListBean?, String?>>()

    /**
     * True while no load is running; it is cleared when a load starts and set again by the
     * collector when a result arrives.
     */
    val loadingFlag = AtomicBoolean(true)

    init {
        viewModelScope.launch(Dispatchers.Default) {
            eventFlow.collect(EventFlowCollector(this@TuyaEventViewModel))
        }
    }

    fun loadEventMessagesForever(
        reset: Boolean,
        homeId: String,
        msgSrcIdSet: HashSet<String>?
    ): Boolean {
        // A call made while a load is in flight returns false and requests nothing.
        return if (loadingFlag.get()) {
            loadingFlag.set(false)
            cachedMessages.clear()
            if (reset) {
                messageOffset = 0
            }
            ThingHomeSdk.getMessageInstance().getMessageListByMsgType(
                messageOffset, pageSize,
                MessageType.MSG_REPORT,
                EventMsgForeverCallback(this, homeId, msgSrcIdSet)
            )
            true
        } else false
    }

    /** Deletes the messages of a device's event detail list. */
    fun deleteAlarmDetailEvent(ids: MutableList<String>) {
        ThingHomeSdk.getMessageInstance().deleteMessageWithType(MessageType.MSG_REPORT, ids, DeleteAlarmDetailEventCallback(this, ids))
    }

    /** Deletes the selected messages of the home's event list. */
    fun deleteAlarmEvents(ids: MutableList<String>) {
        ThingHomeSdk.getMessageInstance().deleteMessageWithType(MessageType.MSG_REPORT, ids, DeleteAlarmEventsCallback(this, ids))
    }

    companion object {
        @JvmStatic
        fun queryMessageListByMsgSrcId(model: TuyaEventViewModel, offset: Int, msgSrcId: String) {
            val type = MessageType.MSG_REPORT
            ThingHomeSdk.getMessageInstance().getMessageListByMsgSrcId(
                offset,
                model.msgSrcPageSize,
                type,
                msgSrcId,
                true,
                object : IThingDataCallback<MessageListBean> {
                    override fun onSuccess(result: MessageListBean?) {
                        val msgList = result
                        // A null result is posted as an empty MessageListBean, so observers still
                        // receive a value.
                        if (msgList == null) {
                            val succeedMsgList = MessageListBean()
                            model.msgSrcMessageData.postValue(succeedMsgList)
                        } else {
                            model.msgSrcMessageData.postValue(msgList)
                        }
                    }

                    override fun onError(errorCode: String, errorMessage: String) {
                        model.errorMessage.postValue(errorMessage)
                    }

                })
        }
    }
}
