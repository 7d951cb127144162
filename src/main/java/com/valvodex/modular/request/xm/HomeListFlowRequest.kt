/*
 * Suspends until HomeListCallback resumes with the home-list result, then emits that single value
 * to the collector. The request argument, not the receiver, is the one handed to the callback.
 */
package com.valvodex.modular.request.xm

import com.valvodex.modular.http.bean.BindDeviceListBean
import com.valvodex.modular.request.FlowDataResult
import com.jalvivia.xmapi.XMHttp
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun XmDeviceRequest.homeListFlowRequest(request: XmDeviceRequest, flowCollector: FlowCollector<FlowDataResult<BindDeviceListBean>>) {
    val data = suspendCancellableCoroutine<FlowDataResult<BindDeviceListBean>> {
        XMHttp.toGetUserDeviceList(HomeListCallback(request, it))
    }
    flowCollector.emit(data)
}
