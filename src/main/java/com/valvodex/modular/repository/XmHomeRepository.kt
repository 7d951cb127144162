/*
 * Fetches the home list on the IO dispatcher, converts each family to a BsHome, and caches the
 * list in homeList under a mutex. Leaving a home refreshes the list only when the leave request
 * succeeds, and a failed refresh keeps the previously cached list.
 */
package com.valvodex.modular.repository

import com.valvodex.modular.R
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.http.bean.newbean.BsHome
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.request.renovation.xm.XmHomeRequestRenovation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class XmHomeRepository: BaseRepository(){
    val homeRequest by lazy { XmHomeRequestRenovation() }

    val mutex = Mutex()

    var homeList: List<BsHome> = ArrayList()

    //离开家庭
    suspend fun leaveHome(homeId: String): FlowDataResult<String> {
        val result = homeRequest.leaveHome(homeId)
        if (result.success) {
            // The refresh result is dropped; callers get only the leave result.
            refreshHomeList()
        }
        return result
    }

    //刷新家庭
    suspend fun refreshHomeList(): FlowDataResult<RepositoryHomeData> = withContext(Dispatchers.IO) {
        val result = homeRequest.getHomeList()
        val res = result.map {
            val temp = it?.families?.map {
                BsHome.transforXmHome(it)
            }?.toMutableList() ?: ArrayList()

            val shareDeviceList = it?.device_list?.filter { it.isDevShare() }
            if (!shareDeviceList.isNullOrEmpty()) {
                // The synthetic shared-devices home is prepended only when at least one device is
                // shared, so it comes first.
                temp.add(0, BsHome(HomeType.ShareDevXM, BaseApplication.appContext?.getString(R.string.all_shared_from_you) ?: "", null, "share_dev_home_id_xm", "", true, null, 0, 2))
            }
            RepositoryHomeData(temp, result.data)
        }
        if (!res.success) {
            return@withContext res
        }
        // Serializes writes to homeList across concurrent refreshes.
        mutex.withLock {
            homeList = res.data?.homeList ?: ArrayList()
        }
        res
    }
}
