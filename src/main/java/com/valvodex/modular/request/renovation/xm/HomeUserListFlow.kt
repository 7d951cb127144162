/*
 * Wraps the member-list query of ThingHomeSdk in a cold Flow, so each collection sends one
 * queryMemberList call for homeId and emits one result from whichever callback fires.
 */
package com.valvodex.modular.request.renovation.xm

import com.valvodex.modular.request.FlowDataResult
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.MemberBean
import com.calverex.smart.home.sdk.callback.IThingGetMemberListCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

fun getHomeUserList(homeId:Long):Flow<FlowDataResult<MutableList<MemberBean>?>> {
    return flow {
        // suspendCoroutine holds the collector until a callback resumes it, so the single emit
        // waits for the SDK; a null list on success is passed on unchanged.
        emit(suspendCoroutine{continuation->
            ThingHomeSdk.getMemberInstance().queryMemberList(homeId,object: IThingGetMemberListCallback{
                override fun onSuccess(list: MutableList<MemberBean>?) {
                    continuation.resume(FlowDataResult.successResult(list))
                }
                override fun onError(code: String?, error: String?) {
                    continuation.resume(FlowDataResult.errorResult(error, code))
                }
            })
        })
    }
}
