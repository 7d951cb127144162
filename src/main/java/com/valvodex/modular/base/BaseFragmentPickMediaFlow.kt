/*
 * Wraps a single-URI source flow so that collecting it routes every value through
 * BaseFragmentPickMediaCollector before it reaches the real collector.
 */
package com.valvodex.modular.base

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.valvodex.modular.base.BaseFragment.PickResult
import com.valvodex.modular.request.FlowDataResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 图片/视频选择流的包装类
 *
 * 封装单个URI的源流，收集时通过 BaseFragmentPickMediaCollector 对结果做额外处理。
 */
class BaseFragmentPickMediaFlow(
    private val source: Flow<FlowDataResult<PickResult>>,
    private val fragment: BaseFragment<ViewBinding>,
    private val context: Context
) : Flow<FlowDataResult<PickResult>> {

    /**
     * Each collect call re-collects source with a fresh wrapper, so the URI processing runs again
     * for every collection.
     */
    override suspend fun collect(collector: FlowCollector<FlowDataResult<PickResult>>) {
        source.collect(BaseFragmentPickMediaCollector(collector, fragment, context))
    }
}
