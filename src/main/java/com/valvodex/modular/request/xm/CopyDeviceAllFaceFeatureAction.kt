/*
 * Starts a named HTTP action for a suspended coroutine, and CopyDeviceAllFaceFeatureCallback later
 * resumes that same continuation with the outcome.
 */
package com.valvodex.modular.request.xm

import com.valvodex.modular.request.FlowDataResult
import com.jalvivia.xmapi.XMHttp
import kotlin.coroutines.Continuation

internal class CopyDeviceAllFaceFeatureAction(
    private val sn: String,
    private val product: String,
    private val dests: ArrayList<Map<String, Any>>
) : (Continuation<FlowDataResult<Any>>) -> Unit {
    override fun invoke(continuation: Continuation<FlowDataResult<Any>>) {
        // The source device goes under src as sn and product, and dests is passed on unchanged.
        val params = mapOf<String, Any>("src" to mapOf("sn" to sn, "product" to product), "dests" to dests)
        XMHttp.toCallAction("CopyDeviceAllFaceFeature", params, CopyDeviceAllFaceFeatureCallback(continuation))
    }
}
