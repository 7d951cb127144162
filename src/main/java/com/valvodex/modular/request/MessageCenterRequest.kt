package com.valvodex.modular.request

import com.valvodex.baseuslibrary.livedata.UnPeekLiveData
import com.valvodex.baseuslibrary.utils.TimeUtils
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.data.DataResult
import com.valvodex.modular.http.api.impl.MessageCenterDataApiImpl
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.http.bean.MsgCenterMsgType
import com.valvodex.modular.http.bean.messagecenter.FeedbackDataBean
import com.valvodex.modular.http.bean.messagecenter.MsgCenterDataRequestParams
import com.valvodex.modular.http.bean.messagecenter.SystemDataBean
import com.valvodex.modular.http.bean.messagecenter.UnreadMsgBean
import com.valvodex.modular.http.bean.messagecenter.XmDevMsg
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.MessageHasNew
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.message.MessageBean
import com.calverex.smart.sdk.bean.message.MessageListBean
import com.jalvivia.xmapi.XMHttp
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

/**
 * 消息中心联网请求
 *
 * @property scope CoroutineScope
 */
class MessageCenterRequest(private val scope: CoroutineScope) {

    val feedbackData = UnPeekLiveData<FeedbackDataBean?>()
    val feedbackHint = UnPeekLiveData<String?>()

    val feedbackUpdate = UnPeekLiveData<FeedbackDataBean?>()

    val systemData = UnPeekLiveData<SystemDataBean?>()
    val systemHint = UnPeekLiveData<String?>()

    val systemUpdate = UnPeekLiveData<SystemDataBean?>()


    val devMsgList: UnPeekLiveData<List<DevMsgBean>?> = UnPeekLiveData()
    val devMsgHint: UnPeekLiveData<String?> = UnPeekLiveData()


    val unreadMsgList = UnPeekLiveData<List<UnreadMsgBean>?>()
    val unreadHint = UnPeekLiveData<String?>()
    val msgIds = UnPeekLiveData<List<Long>?>()

    val tuyaHint = UnPeekLiveData<String?>()

    val selectedIds = UnPeekLiveData<List<Long>?>()
    val deleteHint = UnPeekLiveData<String?>()

    val unreadCount = UnPeekLiveData<Int?>()
    val readHint = UnPeekLiveData<String?>()

    /** Posted when a feedback delete is sent, and when it fails. */
    val requestStarted = UnPeekLiveData<Boolean?>()
    val requestFinished = UnPeekLiveData<Boolean?>()

    private var userId: String? = null

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    private val msgEventFlow = MutableSharedFlow<Any>()
    private val devEventFlow = MutableSharedFlow<Any>()

    private var lastDevTimestamp: AtomicLong = AtomicLong(0)
    private var tuyaMsgCount: AtomicInteger = AtomicInteger(0)

    private val msgEvent = UnPeekLiveData<Any?>()
    private val devEvent = UnPeekLiveData<Any?>()

    /**
     * 获取反馈消息数据
     * @param page Int
     */
    fun getFeedbackData(page: Int) {
        MessageCenterDataApiImpl
            .getFeedbackList(
                DataResult(feedbackCallback(page, this)),
                page,
                MESSAGE_PAGE_SIZE,
                MsgCenterDataRequestParams.sort
            )
    }

    /**
     * 获取系统消息数据
     * @param page Int
     */
    fun getSystemData(page: Int) {
        MessageCenterDataApiImpl.getSystemMessages(
            DataResult(systemDataCallback(page, this)),
            page,
            MESSAGE_PAGE_SIZE,
            MsgCenterDataRequestParams.sort
        )
    }

    /**
     * 获取设备消息
     *
     * @param isSwipeRefresh 为true时重置分页记录
     */
    fun loadDevData(isSwipeRefresh: Boolean) {
        // Only a swipe refresh clears the paging state; mergeDevData advances lastDevTimestamp and
        // tuyaMsgCount, so a plain call keeps building on the previous page.
        if (isSwipeRefresh) {
            lastDevTimestamp.set(0)
            tuyaMsgCount.set(0)
        }
        // Runs on IO, so results reach the UI only through postValue in DevDataCollector.
        scope.launch(Dispatchers.IO) {
            getDevData(this@MessageCenterRequest, MESSAGE_PAGE_SIZE)
        }
    }

    private suspend fun getDevData(request: MessageCenterRequest, pageSize: Int) {
        // combine emits nothing until both sources have emitted once. After that, each new value
        // from either source is merged again with the latest value of the other.
        flowXmDevMsg(pageSize)
            .combine(flowTuyaDevMsg(pageSize)) { xm, tuya -> mergeDevData(request, xm, tuya) }
            .collect(DevDataCollector(request))
    }



    /**
     *  获取消息列表未读数
     *  @param msgCategories 消息分组列表
     */
    fun getUnReadMsgCount(msgCategories: ArrayList<String>?) {
        val flowBsMsg = flowBs()
        val flowXmMsg = flowXm(msgCategories)
        // The flow is cold, so the Tuya request is sent only when countUnreadMessages collects it,
        // on Dispatchers.Default.
        val flowTuyaMsg  = flow<FlowDataResult<Boolean>> { checkTuyaHasNewMsg() }

        scope.launch(Dispatchers.Default) {
            countUnreadMessages(flowBsMsg, flowXmMsg, flowTuyaMsg, this@MessageCenterRequest)
        }
    }


    /**
     * 删除反馈消息
     */
    fun requestDeleteFeedbackMsg(ids: ArrayList<Long>) {
        requestStarted.postValue(true)
        MessageCenterDataApiImpl.markMessages(
            MsgCenterMsgType.MSG_TYPE_FEEDBACK.value,
            ids,
            DataResult(DeleteFeedbackMsgResultHandler(this@MessageCenterRequest, ids))
        )
    }
    /**
     * 删除系统消息
     */
    fun requestDeleteSystemMsg(ids: ArrayList<Long>) {
        MessageCenterDataApiImpl.markMessages(
            MsgCenterMsgType.MSG_TYPE_SYSTEM.value,
            ids,
            DataResult(DeleteSystemMsgResultHandler(this@MessageCenterRequest, ids))
        )
    }
    /**
     * 将指定类型的消息全部设置为已读
     */
    fun requestSetMsgStatusToRead(type: Int) {
        if(type == MsgCenterMsgType.MSG_TYPE_DEVICE.value){
            //设置设备消息全部已读
            XMHttp.toUpdateMessageToRead(ArrayList(), true, SetMsgStatusToReadCallback(type, this@MessageCenterRequest))
        }else{
            //设置反馈、系统消息全部已读
            MessageCenterDataApiImpl.markMessagesRead(
                DataResult(SetMsgStatusToReadResultHandler(type,this@MessageCenterRequest)), type
            )
        }
    }

    /** The first page replaces the feedback list; later pages are added to it. */
    private fun feedbackCallback(page: Int, request: MessageCenterRequest): (com.valvodex.modular.data.Result<FeedbackDataBean>?) -> Unit = { result ->
        result?.onSuccess { data -> if (page <= 1) request.feedbackData.postValue(data) else request.feedbackUpdate.postValue(data) }
        result?.onError { request.feedbackHint.postValue(it) }
    }

    /** The first page replaces the system message list; later pages are added to it. */
    private fun systemDataCallback(page: Int, request: MessageCenterRequest): (com.valvodex.modular.data.Result<SystemDataBean>?) -> Unit = { result ->
        result?.onSuccess { data -> if (page <= 1) request.systemData.postValue(data) else request.systemUpdate.postValue(data) }
        result?.onError { request.systemHint.postValue(it) }
    }

    /** The XM device messages older than the last one shown (all recent ones when none is). */
    private fun flowXmDevMsg(pageSize: Int): Flow<FlowDataResult<List<XmDevMsg>>> = flow {
        emitXmDevData(pageSize, lastDevTimestamp.get().takeIf { it > 0 })
    }

    /** The next page of Tuya device messages, after the ones already shown. */
    private fun flowTuyaDevMsg(pageSize: Int): Flow<FlowDataResult<List<MessageBean>>> = flow {
        emit(suspendCoroutine { continuation ->
            ThingHomeSdk.getMessageInstance().getMessageList(tuyaMsgCount.get(), pageSize, object : IThingDataCallback<MessageListBean> {
                override fun onSuccess(result: MessageListBean?) {
                    continuation.resumeWith(Result.success(FlowDataResult.success(result?.datas ?: emptyList())))
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    continuation.resumeWith(Result.success(FlowDataResult.failure("$errorCode $errorMessage")))
                }
            })
        })
    }

    /** The unread counts of the app server's message types. */
    private fun flowBs(): Flow<FlowDataResult<List<UnreadMsgBean>>> = flow {
        emit(suspendCoroutine { continuation ->
            MessageCenterDataApiImpl.getMessageTypes(DataResult { result ->
                result?.onSuccess { continuation.resumeWith(Result.success(FlowDataResult.success(it))) }
                result?.onError { continuation.resumeWith(Result.success(FlowDataResult.failure(it))) }
            })
        })
    }

    /** How many XM device messages of these devices are unread. */
    private fun flowXm(devSns: ArrayList<String>?): Flow<FlowDataResult<Int>> = flow {
        emit(suspendCoroutine { continuation ->
            XMHttp.toGetMessageUnread(devSns ?: ArrayList(), object : HttpCallBack<XMRspBase<Any>>() {
                override fun success(data: XMRspBase<Any>?) {
                    val count = if (data != null && data.code == 0) data.getPayload(UnreadMsgBean::class.java)?.unReadCount else null
                    continuation.resumeWith(Result.success(if (count != null) FlowDataResult.success(count) else FlowDataResult.failure(data?.msg)))
                }

                override fun error(message: String?) {
                    continuation.resumeWith(Result.success(FlowDataResult.failure(message)))
                }
            })
        })
    }

    /**
     * Posts the server's message types with the device type's count made of the XM unread count
     * and one more when Tuya has news; only when every source fails is a hint posted instead.
     */
    private suspend fun countUnreadMessages(
        flowBsMsg: Flow<FlowDataResult<List<UnreadMsgBean>>>,
        flowXmMsg: Flow<FlowDataResult<Int>>,
        flowTuyaMsg: Flow<FlowDataResult<Boolean>>,
        request: MessageCenterRequest
    ) {
        combine(flowBsMsg, flowXmMsg, flowTuyaMsg) { bs, xm, tuya ->
            if (!bs.success && !xm.success && !tuya.success) {
                request.unreadHint.postValue(bs.trimmedMessage)
                return@combine
            }
            val devCount = (xm.data ?: 0) + if (tuya.data == true) 1 else 0
            val list = (bs.data ?: emptyList()).filter { it.messageType != MsgCenterMsgType.MSG_TYPE_DEVICE.value } +
                UnreadMsgBean(MsgCenterMsgType.MSG_TYPE_DEVICE.value, devCount)
            request.unreadMsgList.postValue(list)
        }.collect {}
    }

    private suspend fun FlowCollector<FlowDataResult<Boolean>>.checkTuyaHasNewMsg() {
        // suspendCoroutine allows exactly one resume, so each callback path must resume once and
        // only once.
        val flowResult = suspendCoroutine<FlowDataResult<Boolean>> { it ->
            ThingHomeSdk.getMessageInstance().requestMessageNew(object : IThingDataCallback<MessageHasNew> {
                override fun onSuccess(result: MessageHasNew?) {
                    // Reports true only when a result arrives and its isFamily flag is set; a null
                    // result counts as no new message.
                    it.resumeWith(
                        Result.success(
                            FlowDataResult.success(
                                6,
                                FlowDataResult.instance,
                                result != null && result.isFamily
                            )
                        )
                    )
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    // The failure text is the code and message joined by a space, e.g. "E1
                    // timeout" when the code is E1.
                    RequestErrorHandler.resumeWithDataResult(
                        6,
                        FlowDataResult.instance,
                        null,
                        "$errorCode $errorMessage",
                        null,
                        it
                        )
                }
            })
        }

        // 提交流result
        emit(flowResult)

    }


    /**
     * 合并设备消息
     *
     * @param request MessageCenterRequest 记录分页信息的请求
     * @param tempXmNews FlowDataResult<List<XmDevMsg>> XM设备消息
     * @param newsList FlowDataResult<List<MessageBean>> 涂鸦设备消息
     * @return Pair<List<DevMsgBean>?, String> 合并的设备消息列表和失败后的文本内容
     */
    private fun mergeDevData(
        request: MessageCenterRequest,
        tempXmNews: FlowDataResult<List<XmDevMsg>>,
        newsList: FlowDataResult<List<MessageBean>>
    ): Pair<List<DevMsgBean>?, String> {
        // messages stays null only when both sources failed. DevDataCollector then posts the hint
        // instead of a list.
        var messages: ArrayList<DevMsgBean>? = null
        // XM消息处理
        if (tempXmNews.success) {
            //实例化list
            messages = ArrayList()
            // A successful XM result with null data still produces an empty list.
            tempXmNews.data?.let { xmList ->
                //处理Xm设备消息
                xmList.map { DevMsgBean(HomeType.XM, it, it.time) }.let { xmMsgs ->
                    //添加进去
                    messages?.addAll(xmMsgs)
                    //记录最后的设备消息的时间戳
                    xmMsgs.lastOrNull()?.timeStamp?.let { timestamp ->
                        request.lastDevTimestamp.set(timestamp)
                    }
                }
            }
        }
        // 涂鸦消息处理
        if (newsList.success) {
            // The list is created here too, so a Tuya success alone still yields a non-null list.
            if (messages == null) {
                //实例化list
                messages = ArrayList()
            }
            newsList.data?.let { thingList ->
                //处理涂鸦设备消息
                thingList.map { msg ->
                    DevMsgBean(
                        HomeType.Tuya,
                        msg,
                        msg.time * 1000
                    ) //转为毫秒
                }.let { xmMsgs ->
                    //添加进去
                    messages?.addAll(xmMsgs)
                    //消息总数+thingMsgs.size()
                    request.tuyaMsgCount.let { s ->
                        s.set(s.get() + xmMsgs.size)
                    }
                }
            }
        }
        //失败后的文本内容
        val hint = StringBuilder().apply {
            // Each non-empty failure text is followed by a space, so the hint keeps a trailing
            // space. It is empty when neither source reported text.
            if (tempXmNews.trimmedMessage.isNotEmpty()) {
                append("${tempXmNews.trimmedMessage} ")
            }
            if (newsList.trimmedMessage.isNotEmpty()) {
                append("${newsList.trimmedMessage} ")
            }
        }
        return Pair(messages, hint.toString())
    }

    /**
     * isSelect and dateStr are constructor properties, so they take part in equals and hashCode,
     * and toggling isSelect changes equality. dateStr is fixed at construction with the default
     * time zone and locale of that moment.
     */
    data class DevMsgBean(
        val provider: HomeType,
        val msg: Any,
        val timeStamp: Long,
        @JvmField var isSelect: Boolean = false,
        var dateStr: String = TimeUtils.getDateString(
            timeStamp,
            "yyyy:MM:dd",
            TimeZone.getDefault().id,
            Locale.getDefault()
        )
    )

    private class DevDataCollector(private val request: MessageCenterRequest) : FlowCollector<Pair<List<DevMsgBean>?, String>> {
        override suspend fun emit(value: Pair<List<DevMsgBean>?, String>) {
            // A non-null list, even an empty one, is posted on its own, and any failure text from
            // the other source is dropped.
            if (value.first == null) {
                request.devMsgHint.postValue(value.second)
            }else{
                request.devMsgList.postValue(value.first)
            }
        }
    }

    companion object {
        private const val MESSAGE_PAGE_SIZE = 30
    }
}
