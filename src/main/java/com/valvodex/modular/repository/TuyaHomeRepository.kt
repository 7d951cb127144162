/*
 * Builds the signed-in account's home list from home requests. refreshHomeList fetches the homes
 * and removes the one named after the account id at (-1, -1), keeping it in shareHome. If no such
 * home is known, it creates one. If that home has shared devices, it puts a synthetic entry first
 * in the list. leaveHome refreshes the list only after a successful leave. homeList is swapped
 * under mutex, and replaceShareHome rewrites its entries under the same lock.
 */
package com.valvodex.modular.repository

import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.http.bean.ResultBuilder
import com.valvodex.modular.http.bean.newbean.BsHome
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.request.renovation.xm.TuyaHomeRequestRenovation
import com.valvodex.modular.user.UserData
import com.valvodex.modular.utils.AppLog
import com.calverex.smart.home.sdk.api.IThingHomeChangeListener
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TuyaHomeRepository: BaseRepository() {

    val homeRequest by lazy { TuyaHomeRequestRenovation() }

    /**
     * Returns the leave result unchanged; the outcome of the follow-up refresh is not reported to
     * the caller.
     */
    suspend fun leaveHome(homeId: Long): FlowDataResult<String> {
        val leaveFlowDataResult = homeRequest.leaveHome(homeId)
        if (!leaveFlowDataResult.success) {
            return leaveFlowDataResult
        }
        refreshHomeList()
        return leaveFlowDataResult
    }

    /**
     * Hidden home named after the account, holding devices shared with the user.
     */
    var shareHome: BsHome? = null

    private var listener: IThingHomeChangeListener

    init {
        // Every callback here has an empty body.
        listener = object : IThingHomeChangeListener {
            override fun onHomeInfoChanged(homeId: Long) {}

            override fun onHomeInvite(homeId: Long, homeName: String) {}
            override fun onHomeAdded(homeId: Long) {}
            override fun onHomeRemoved(homeId: Long) {}
            override fun onServerConnectSuccess() {}
            override fun onSharedDeviceList(sharedDeviceList: MutableList<DeviceBean>?) {

            }
            override fun onSharedGroupList(groupBeanList: MutableList<GroupBean>) {}
        }
    }

    /**
     * Guards [homeList].
     */
    val mutex = Mutex()


    var homeList = mutableListOf<BsHome>()

    suspend fun refreshHomeList(): FlowDataResult<MutableList<BsHome>> {
        val homeListResult = homeRequest.getHomeList()
        if (!homeListResult.success) {
            return homeListResult
        }
        // A successful result with null data is treated as an empty list.
        val list: MutableList<BsHome> = homeListResult.data ?: mutableListOf()
        val accountBean = UserData.getAccountBean()
        // Falls back to an empty name when no account id is available.
        val userName = accountBean?.accountInfo?.accountId?.toString() ?: ""

        // The home named after the account at (-1, -1) is the share home; hide it from the list
        list.removeIf { home ->
            val isSameHome = home.homeName == userName && home.lon == -1.0 && home.lat == -1.0
            // Each match is stored, so if several homes match, the last one checked ends up in
            // shareHome.
            if (isSameHome) {
                shareHome = home
            }
            isSameHome
        }
        // shareHome is not reset by this method, so a value from an earlier refresh is reused. A
        // failed create is ignored and leaves shareHome null.
        if (shareHome == null) {
            val createFlowDataResult = homeRequest.createHome(userName, -1.0, -1.0)
            createFlowDataResult.doOnSuccess { newHome ->
                AppLog.debug("Tuya Ninja Home create successful: $newHome")
                shareHome = newHome
            }
        }
        // A local copy lets the null check smart-cast, which a mutable property does not allow.
        val shareHomeObject = shareHome
        if (shareHomeObject != null) {
            val id = shareHomeObject.homeId.toLong()
            var haveDev = false
            val flowDataResult: FlowDataResult<HomeBean> = this.homeRequest.getHomeDetailSuspend(id)
            if (flowDataResult.success) {
                haveDev =
                    flowDataResult.data?.sharedDeviceList != null && flowDataResult.data?.sharedDeviceList?.isNotEmpty() == true
            }
            // A failed detail request counts the same as having no shared devices.
            if (haveDev) {
                // The synthetic entry uses a fixed homeId and points to the real share home
                // through realHomeId.
                val shareDevHome = BsHome(
                    homeType = HomeType.ShareDevTuya,
                    _homeName = BaseApplication.appContext?.getString(com.valvodex.modular.R.string.home_entry_share) ?: "",
                    homeId = "share_dev_home_id_tuya",
                    realHomeId = shareHomeObject.homeId,
                    isAdmin = true,
                    role = 2
                )
                // Index 0 puts this entry ahead of every fetched home.
                list.add(0, shareDevHome)
            }
        }
        // Assigns a new list instead of changing the old one, so code still holding the previous
        // list does not see it change.
        mutex.withLock {
            homeList = list
        }
        // Keeps the fetch result's success state but returns the filtered list with any synthetic
        // entry.
        return homeListResult.map {
            list
        }
    }

    suspend fun replaceShareHome(home: BsHome) {
        mutex.withLock {
            // Applies HomeReplacer(home) to every entry in place, under the same lock as the swap
            // in refreshHomeList.
            homeList.replaceAll(HomeReplacer(home))
        }
    }

}
