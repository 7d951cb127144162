/*
 * Stores each FlowDataResult a flow emits into a shared Ref, overwriting the previous one, so the
 * caller can read the last emitted value after collection ends.
 */
package com.valvodex.setting.viewmodel

import com.valvodex.modular.http.bean.AccountInfo
import com.valvodex.modular.request.FlowDataResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

private class BsAccountInfoCollector(private val result: Ref.ObjectRef<FlowDataResult<AccountInfo>>) : FlowCollector<FlowDataResult<AccountInfo>> {
    override suspend fun emit(value: FlowDataResult<AccountInfo>) {
        result.element = value
    }
}
