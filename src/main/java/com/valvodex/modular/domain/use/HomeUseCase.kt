/*
 * Refreshes the home list, reloads devices from the Xm and Tuya device repositories, and settles
 * which home is current. refreshAllData runs the two device refreshes at the same time on the IO
 * dispatcher, then walks a fixed fallback chain to pick a home, and finally reloads that home's
 * devices. The switch helpers change the current home in HomeRepository and pass it on to
 * DevUseCase only when the switch returns a home. Shared state lives in the repository objects;
 * refreshAllData and switchHomeAfterRefresh refresh the home list before they switch.
 */
package com.valvodex.modular.domain.use

import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.http.bean.newbean.BsHome
import com.valvodex.modular.repository.HomeRepository
import com.valvodex.modular.repository.TuyaDevRepository
import com.valvodex.modular.repository.XmDevRepository
import com.valvodex.modular.request.FlowDataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class HomeUseCase(private val devUseCase: DevUseCase) {

    /**
     * Returns the home-list result with its payload dropped. It turns into a failure only when no
     * home could be selected, so a failed device refresh does not show up in the result.
     */
    suspend fun refreshAllData(): FlowDataResult<Unit> {
        var homeResult = HomeRepository.refreshHomeList()
        if (homeResult.success) {
            withContext(Dispatchers.IO){
                // Both refreshes start before either is awaited, so they run at the same time; the
                // Tuya call gets a copy of the Tuya home list.
                val xmDevsDeferred = async { XmDevRepository.refreshAllDevs(homeResult.data?.bindDeviceList) }
                val tuyaDevsDeferred = async { TuyaDevRepository.refreshDevs(HomeRepository.tuyaHomeRepository.homeList.toMutableList(), needCountUp = true) }
                xmDevsDeferred.await()
                tuyaDevsDeferred.await()

                var home : BsHome? = null
                HomeRepository.currentHome?.homeId?.let {
                    home = HomeRepository.switchHomeOnly(it)
                }
                // Fall back to the cached home when the current one cannot be switched to
                if (home == null){
                    home = HomeRepository.switchHomeToCache()
                }

                // Fallback order: the first Xm home that has devices, then the first Tuya home
                // that has devices, then any Xm shared home, then any Tuya shared home, and last
                // the default home.
                if (home == null){
                    var xmHome = HomeRepository.getAllHomes().filter { HomeType.isXm(it.homeType) }.firstNotNullOfOrNull {
                        if (XmDevRepository.getHomeDevices(it).isNotEmpty()) it else null
                    }

                    if (xmHome != null){
                        home = HomeRepository.switchHomeOnly(xmHome.homeId)
                    }else{
                        val tuyaHome = HomeRepository.getAllHomes().filter { HomeType.isTuya(it.homeType) }.firstNotNullOfOrNull {
                            if (TuyaDevRepository.getHomeDevices(it).isNotEmpty()) it else null
                        }
                        if (tuyaHome != null){
                            home = HomeRepository.switchHomeOnly(tuyaHome.homeId)
                        }else{
                            val xmShareHome = HomeRepository.getAllHomes().firstOrNull { HomeType.isXmShare(it.homeType) }
                            if (xmShareHome != null){
                                home = HomeRepository.switchHomeOnly(xmShareHome.homeId)
                            }else{
                                val tuyaShareHome = HomeRepository.getAllHomes().firstOrNull { HomeType.isTuyaShare(it.homeType) }
                                if (tuyaShareHome != null){
                                    home = HomeRepository.switchHomeOnly(tuyaShareHome.homeId)
                                }else{
                                    home = HomeRepository.resetHomeToDefault()
                                }
                            }
                        }
                    }
                }

                if (home == null){
                    homeResult = FlowDataResult.failure()
                }

                // Runs even when no home was chosen, passing whatever currentHome holds at that
                // point, possibly null.
                XmDevRepository.refreshCurHomeDevs(HomeRepository.currentHome)
                TuyaDevRepository.refreshCurHomeDevs(HomeRepository.currentHome)
            }
        }
        return homeResult.map {  }
    }

    /**
     * Unlike refreshAllData, only Xm devices are refreshed here, and this happens before the
     * switch to the requested homeId.
     */
    suspend fun switchHomeAfterRefresh(homeId: String): FlowDataResult<Any?>{
        val homeResult = HomeRepository.refreshHomeList()
        if (!homeResult.success){
            return homeResult.map(null)
        }
        XmDevRepository.refreshAllDevs(homeResult.data?.bindDeviceList)
        // A failed switch yields a plain failure even though the list refresh succeeded.
        return if (trySwitchHomeAndSyncDevs(homeId)) homeResult.map { null } else FlowDataResult.failure()
    }

    /**
     * True only when switchHomeOnly returns a home, which is then handed to DevUseCase; a null
     * result leaves DevUseCase untouched.
     */
    suspend fun trySwitchHomeAndSyncDevs(homeId: String): Boolean{
        return HomeRepository.switchHomeOnly(homeId)?.run {
            devUseCase.setCurHome(this)
            true
        } ?: false
    }

    /**
     * Works like trySwitchHomeAndSyncDevs, but the home comes from resetHomeToDefault.
     */
    suspend fun resetHomeToDefaultAndSyncDevs(): Boolean{
        return HomeRepository.resetHomeToDefault()?.run {
            devUseCase.setCurHome(this)
            true
        } ?: false
    }
}
