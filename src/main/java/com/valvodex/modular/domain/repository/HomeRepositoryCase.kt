/*
 * Merges the home lists of XmHomeRepository and TuyaHomeRepository into one result.
 * refreshHomeList refreshes both repositories on the IO dispatcher, combines their results and
 * returns a single FlowDataResult that fails if either side fails. When both sides report a share
 * home, the Tuya one is renamed and written back to the Tuya repository, so the call changes that
 * repository's state as well as returning data. clearData empties the lists and share home held by
 * both repositories.
 */
package com.valvodex.modular.domain.repository

import android.util.Log
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.modular.R
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.http.bean.newbean.BsHome
import com.valvodex.modular.repository.RepositoryHomeData
import com.valvodex.modular.repository.TuyaHomeRepository
import com.valvodex.modular.repository.XmHomeRepository
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

class HomeRepositoryCase constructor(
    private val xmHomeRepository: XmHomeRepository,
    private val tuyaHomeRepository: TuyaHomeRepository
) {

    /** Forgets the homes both repositories hold, as at sign-out. */
    fun clearData() {
        xmHomeRepository.homeList = ArrayList()
        tuyaHomeRepository.homeList = mutableListOf()
        tuyaHomeRepository.shareHome = null
    }

    suspend fun refreshHomeList(): FlowDataResult<RepositoryHomeData> = withContext(Dispatchers.IO) {
        var result: FlowDataResult<RepositoryHomeData> = FlowDataResult.createResult()
        // combine emits only once both flows have emitted, then again whenever either emits;
        // collect keeps only the last emission, so if nothing is emitted the default result
        // created above is returned.
        xmHomeRepository.refreshHomeList().asFlow().combine(tuyaHomeRepository.refreshHomeList().asFlow()) {
                flowXmHome, flowTuyaHome ->
            if (!flowXmHome.success || !flowTuyaHome.success) {

                // The Xm message wins: if both sides fail, only the Xm message is returned, and a
                // null message becomes an empty string.
                return@combine FlowDataResult.createResult(
                    if (!flowXmHome.success) flowXmHome.message ?: "" else if (!flowTuyaHome.success) flowTuyaHome.message ?: "" else ""
                )
            }
            val xiaomiShareHomeMultiDev = flowXmHome.data?.homeList?.firstOrNull { HomeType.isXmShare(it.homeType) }
            val tuyaShareHomeOne = flowTuyaHome.data?.firstOrNull { HomeType.isTuyaShare(it.homeType) }
            // 两边都有分享home时，涂鸦分享home改名并替换到列表中
            if (tuyaShareHomeOne != null && xiaomiShareHomeMultiDev != null) {
                flowTuyaHome.data?.let {
                    // The name is built as "<tuya_share_home> (<xiaomi>)" from string resources;
                    // with no appContext, each part becomes the text null through the string
                    // template.
                    val newShareHome = tuyaShareHomeOne.changeName(
                        "${BaseApplication.appContext?.getString(R.string.tuya_share_home)} (${
                            BaseApplication.appContext?.getString(
                                R.string.xiaomi
                            )
                        })"
                    )
                    // The renamed home goes into the list merged below and into the Tuya
                    // repository, so later reads of that repository see the same name.
                    it.replaceAll(TuyaShareHomeFilter(newShareHome))
                    tuyaHomeRepository.replaceShareHome(newShareHome)
                }
            }
            // 有分享home时在最前面加分隔项
            val newHomeList = mutableListOf<BsHome>()
            if (tuyaShareHomeOne != null || xiaomiShareHomeMultiDev != null) {
                // The separator item is marked IgnoreType with homeId "-1" and is added when
                // either side has a share home.
                newHomeList.add(0, BsHome(HomeType.IgnoreType, "##Spline##", homeId = "-1"))
            }
            newHomeList.addAll(flowXmHome.data?.homeList ?: ArrayList())
            newHomeList.addAll(flowTuyaHome.data ?: ArrayList())
            // 分享home放到前面
            if (newHomeList.size > 1) {
                // true sorts above false and the sort is stable, so only items where isShareDev
                // holds move forward, e.g. [A, S, B] with S shared becomes [S, A, B].
                newHomeList.sortByDescending { HomeType.isShareDev(it.homeType) }
            }

            // Only the Xm side supplies bindDeviceList; the Tuya data adds homes only.
            FlowDataResult.createResultWithData(RepositoryHomeData(newHomeList, flowXmHome.data?.bindDeviceList))
        }.collect {
            if (it.success) {
                AppLog.log(Log.DEBUG, this@HomeRepositoryCase.logTag(),
                    "mAllXmHome.zip update: ${it.data?.homeList?.size}"
                )
            }
            // Failed results are kept as well, so a later failing emission replaces an earlier
            // success.
            result = it
        }
        result
    }

}
