/*
 * Exposes message-center requests as static calls for Java callers, each delivering its outcome
 * through a DataResult callback. Every method follows the same path. The lazily created Retrofit
 * service builds the request, and RequestErrorHandler applies its transformer and then subscribes
 * the result. If the service is null, the safe-call chain makes the call a no-op and the callback
 * is never invoked.
 */
package com.valvodex.modular.http.api.impl

import android.text.TextUtils
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.data.DataResult
import com.valvodex.modular.http.NetworkManager
import com.valvodex.modular.http.api.MessageCenterApi
import com.valvodex.modular.http.bean.EmptyBean
import com.valvodex.modular.http.bean.messagecenter.FeedbackDataBean
import com.valvodex.modular.http.bean.messagecenter.SystemDataBean
import com.valvodex.modular.http.bean.messagecenter.UnreadMsgBean

object MessageCenterDataApiImpl : BaseApiImpl() {

    /**
     * Created on first use from the shared NetworkManager Retrofit instance, and reused by every
     * method afterwards.
     */
    private val messageCenterService: MessageCenterApi? by lazy {
        NetworkManager.mRetrofit.create(MessageCenterApi::class.java)
    }

    @JvmStatic
    fun markMessages(
        current: Int,
        ids: ArrayList<*>, result: DataResult<EmptyBean>
    ) {
        // Ids are sent as one comma-separated string, so a list of 3, 7 and 9 becomes "3,7,9".
        val idsStr = TextUtils.join(",", ids)
        // Calls the deleteMessages endpoint with current, a fixed 0 and the joined ids.
        messageCenterService?.deleteMessages(current, 0, idsStr)
            ?.let { RequestErrorHandler.applyTransformer(it) }
            ?.let { RequestErrorHandler.subscribeDataResult(result, it) }
    }

    @JvmStatic
    fun getFeedbackList(result: DataResult<FeedbackDataBean>, page: Int, pageSize: Int, sort: Array<String>) {
        // The page, pageSize and sort values pass straight through to the service unchanged.
        messageCenterService?.getFeedbackList(page, pageSize, sort)
            ?.let { RequestErrorHandler.applyTransformer(it) }
            ?.let { RequestErrorHandler.subscribeDataResult(result, it) }
    }

    @JvmStatic
    fun getSystemMessages(result: DataResult<SystemDataBean>, page: Int, pageSize: Int, sort: Array<String>) {
        messageCenterService?.getSystemMessages(page, pageSize, sort)
            ?.let { RequestErrorHandler.applyTransformer(it) }
            ?.let { RequestErrorHandler.subscribeDataResult(result, it) }
    }

    /** Marks every message of the given type as read. */
    @JvmStatic
    fun markMessagesRead(result: DataResult<EmptyBean>, messageType: Int) {
        messageCenterService?.markMessagesRead(messageType)
            ?.let { RequestErrorHandler.applyTransformer(it) }
            ?.let { RequestErrorHandler.subscribeDataResult(result, it) }
    }

    /** The message types with their unread counts. */
    @JvmStatic
    fun getMessageTypes(result: DataResult<MutableList<UnreadMsgBean>>) {
        messageCenterService?.getMessageTypes()
            ?.let { RequestErrorHandler.applyTransformer(it) }
            ?.let { RequestErrorHandler.subscribeDataResult(result, it) }
    }
}
