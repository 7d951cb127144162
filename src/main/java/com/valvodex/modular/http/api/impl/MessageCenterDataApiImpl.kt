package com.valvodex.modular.http.api.impl

import android.text.TextUtils
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.data.DataResult
import com.valvodex.modular.http.NetworkManager
import com.valvodex.modular.http.api.MessageCenterApi

object MessageCenterDataApiImpl : BaseApiImpl() {

    /**
     * The service is created on first use from the shared Retrofit instance.
     */
    private val messageCenterService: MessageCenterApi? by lazy {
        NetworkManager.mRetrofit.create(MessageCenterApi::class.java)
    }

    @JvmStatic
    fun markMessages(
        current: Int,
        ids: ArrayList<*>, result: DataResult<Any?>
    ) {
        // The ids become one comma-separated string, so [3, 7] becomes "3,7".
        val idsStr = TextUtils.join(",", ids)
        // If the service is null, no request is sent and result is never updated.
        messageCenterService?.deleteMessages(current, 0, idsStr)
            ?.let { RequestErrorHandler.applyTransformer(it) }
            ?.let { RequestErrorHandler.subscribeDataResult(result, it) }
    }
}
