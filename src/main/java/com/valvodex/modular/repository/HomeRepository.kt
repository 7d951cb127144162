/*
 * Keeps the combined list of xm and tuya homes and tracks which one is selected. refreshHomeList
 * fetches the list through HomeRepositoryCase, refills allHomeMap and emits the result on
 * homeListFlow. The switch and reset methods then pick a home from that map, keep a copy in
 * currentHome and announce it on the selection flows. Within this object, only refreshHomeList
 * fills the map, so those methods find homes only after a refresh. Create, delete and leave calls
 * go to the backend that HomeType selects.
 */
package com.valvodex.modular.repository

import android.util.Log
import com.valvodex.baseuslibrary.extension.tag
import com.valvodex.modular.domain.repository.HomeRepositoryCase
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.http.bean.newbean.BsHome
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.MMKVUtils
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object HomeRepository : BaseRepository() {
    /**
     * Only clearData and refreshHomeList take this lock, so a clear and a refill of allHomeMap
     * cannot interleave.
     */
    private val mutex = Mutex()

    private val xmHomeRepository = XmHomeRepository()
    val tuyaHomeRepository = TuyaHomeRepository()
    private var homeRepositoryCase =
        HomeRepositoryCase(xmHomeRepository, tuyaHomeRepository)

    /**
     * Keyed by homeId and kept in the order of the last refreshed list. When ids repeat, the later
     * home replaces the earlier one but keeps its original position.
     */
    val allHomeMap = LinkedHashMap<String, BsHome>()
    private val _homeListFlow = createSharedFlow<FlowDataResult<List<BsHome>>>()
    val homeListFlow = _homeListFlow.asSharedFlow()
    private val _selectedHomeIdFlow = createSharedFlow<String>()
    /**
     * Emits only when the selected id actually changes.
     */
    val selectedHomeIdFlow = _selectedHomeIdFlow.asSharedFlow()
    private val _selectHomeRefreshFlow = createSharedFlow<BsHome>()
    /**
     * Unlike selectedHomeIdFlow, this emits on every successful switch or reset, even when the
     * same home is chosen again.
     */
    val selectHomeRefreshFlow = _selectHomeRefreshFlow.asSharedFlow()

    /**
     * Changed only by clearData and by the three switch and reset methods, and always set to a
     * copy rather than the map's own object.
     */
    var currentHome: BsHome? = null
        private set

    /**
     * Returns a new list, so callers can change it without touching allHomeMap. It is read without
     * the mutex, but not while a refresh refills the map.
     */
    fun getAllHomes(): MutableList<BsHome> {
        return synchronized(allHomeMap) { allHomeMap.values.toMutableList() }
    }

    fun getTuyaHomes(): List<BsHome> = synchronized(allHomeMap) { allHomeMap.values.filter { HomeType.isTuya(it.homeType) } }
    /**
     * Blanks the persisted selection before clearing the in-memory state and the backend data, all
     * under the mutex.
     */
    suspend fun clearData(){
        mutex.withLock {
            MMKVUtils.putString("selected_home_id", "")
            currentHome = null
            allHomeMap.clear()
            homeRepositoryCase.clearData()
        }
    }
    suspend fun createHome(homeName: String, homeType: HomeType): FlowDataResult<BsHome> {
        val flowDataResult = when {
            // Any type for which isXm is false goes to the tuya request. After a successful create
            // the list is refreshed so the new home appears in allHomeMap.
            HomeType.isXm(homeType) -> xmHomeRepository.homeRequest.createHome(homeName)
            else -> tuyaHomeRepository.homeRequest.createHome(homeName, 0.0, 0.0)
        }
        if (flowDataResult.success) {
            refreshHomeList()
        }
        return flowDataResult
    }

    /**
     * Unlike createHome, this does not call refreshHomeList, so allHomeMap keeps the deleted home
     * until the next refresh.
     */
    suspend fun deleteHome(homeId: String, homeType: HomeType): FlowDataResult<String> {
        val flowDataResult = when {
            HomeType.isXm(homeType) || HomeType.isXmShare(homeType) -> xmHomeRepository.homeRequest.deleteHome(homeId)
            // toLong() throws NumberFormatException if a tuya homeId is not numeric.
            HomeType.isTuya(homeType) || HomeType.isTuyaShare(homeType) -> tuyaHomeRepository.homeRequest.deleteHome(homeId.toLong())
            else -> {
                Log.d(tag(),"请不要删除虚拟Home: ${homeType.name}")
                // This null falls through to FlowDataResult.error(), so virtual homes get an error
                // result without any request being made.
                null
            }
        } ?: FlowDataResult.error()
        return flowDataResult
    }

    /**
     * xm homes leave by home.homeId, while tuya homes use the separate tuyaHomeId. Any other type
     * returns the preset error result.
     */
    suspend fun leaveHome(home: BsHome, tuyaHomeId: Long): FlowDataResult<String> {
        var flowDataResult = FlowDataResult.error<String>()
        val homeType = home.homeType
        when {
            HomeType.isXm(homeType) ||  HomeType.isXmShare(homeType) -> {
                flowDataResult = xmHomeRepository.leaveHome(home.homeId)
            }
            HomeType.isTuya(homeType) ||  HomeType.isTuyaShare(homeType) -> {
                flowDataResult = tuyaHomeRepository.leaveHome(tuyaHomeId)
            }
            else -> {
                Log.d(tag(),"请不要尝试离开虚拟Home: ${home.homeName}")
            }
        }
        return flowDataResult
    }

    suspend fun refreshHomeList(): FlowDataResult<RepositoryHomeData> {
        // The fetch runs before the lock is taken, so the mutex is not held while the request
        // runs.
        val flowDataResultHomeRepositoryData = homeRepositoryCase.refreshHomeList()
        mutex.withLock {
            if(flowDataResultHomeRepositoryData.success){
                // On success with a null homeList, the map is left unchanged.
                flowDataResultHomeRepositoryData.data?.homeList?.let {
                    synchronized(allHomeMap) {
                        // Clearing and refilling inside synchronized keeps getAllHomes and
                        // getTuyaHomes from seeing a half-filled map.
                        allHomeMap.clear()
                        for(home in it){
                            allHomeMap[home.homeId] = home
                        }
                    }
                }
            }else{
                AppLog.log(Log.ERROR, tag(), "refreshHomeList failed: $flowDataResultHomeRepositoryData")
            }
            // Emitted on failure as well, with the list taken from the data or empty when data or
            // homeList is null.
            _homeListFlow.emit(flowDataResultHomeRepositoryData.map { it?.homeList?.toList() ?: emptyList() })
        }
        return flowDataResultHomeRepositoryData
    }
    /**
     * Restores the selection saved by switchHomeOnly. This method reads the cache but never writes
     * it.
     */
    suspend fun switchHomeToCache(): BsHome? {
        /** 1、读取缓存中选中的homeId */
        val selectedHomeId = MMKVUtils.getString("selected_home_id")
        if(selectedHomeId == null){
            Log.d(tag(),"switchHomeToCache: 未找到目标Home")
            return null
        }
        /** 2、找到当前选中的Home */
        val targetHome = allHomeMap[selectedHomeId]
        if(targetHome == null) {
            Log.d(tag(), "switchHomeToCache: 未找到目标Home")
            return null
        }

        /** 3、切换目标Home */
        val result = targetHome.copy()

        // Reselecting the current id skips the id emission, but the refresh emission below still
        // fires.
        if (currentHome?.homeId != targetHome.homeId) {
            currentHome = result
            _selectedHomeIdFlow.emit(result.homeId)
        }
        Log.d(tag(), "switchHomeToCache: ${result.homeName}")
        _selectHomeRefreshFlow.emit(result)
        return result
    }
    /**
     * 切换到家庭 仅操作Repository
     * 1、复制
     * 2、保存id
     */
    suspend fun switchHomeOnly(homeId: String): BsHome? {
        /** 1、找到目标home */
        val targetHome = allHomeMap[homeId]
        if(targetHome == null) {
            Log.d(tag(), "HomeFragment switchHomeOnly _selectHomeRefreshFlow 未找到目标Home")
            return null
        }
        /** 2、切换目标Home */
        val result = targetHome.copy()
        // Only a real change is persisted to selected_home_id.
        if (currentHome?.homeId != targetHome.homeId) {
            MMKVUtils.putString("selected_home_id", targetHome.homeId)
            currentHome = result
            _selectedHomeIdFlow.emit(result.homeId)
        }
        Log.d(tag(), "HomeFragment switchHomeOnly _selectHomeRefreshFlow ${result.homeName}")
        _selectHomeRefreshFlow.emit(result)
        return result
    }
    /**
     * 重置家庭到默认 仅操作Repository
     * 1、复制
     */
    suspend fun resetHomeToDefault(): BsHome?{
        // Chooses the home in this order: the cached id (or key "0" if nothing is cached), then
        // the first xm home, then the first tuya home, then the first home. For example, if the
        // cached id is gone and the map holds [tuyaA, xmB], xmB is chosen.
        val allHomeList = allHomeMap.values

        /**
         * 从MMKV缓存中找
         */
        val selectedHomeId = MMKVUtils.getString("selected_home_id")
        /** 1、找到默认home */
        val targetHome = synchronized(allHomeMap) { allHomeMap[selectedHomeId?:"0"]
            ?:(
                /** 1.1、home_id未找到，则找类型为xm的第一个Home */
                allHomeList.firstOrNull {
                    HomeType.isXm(it.homeType)
                } ?: (
                        /** 1.2、xm类型未找到，则找类型为tuya的第一个Home */
                        allHomeList.firstOrNull {
                            HomeType.isTuya(it.homeType)
                        } ?:
                        /** 1.3、则取第一个 */
                        allHomeList.firstOrNull()
                        )
                ) }

        // Only reached when allHomeMap is empty.
        if(targetHome == null) {
            /** 未找到默认家庭对应的Home */
            Log.d(tag(), "HomeFragment resetHomeToDefault _selectHomeRefreshFlow 未找到目标Home")
            return null
        }

        /** 2、切换目标Home */
        val result = targetHome.copy()

        // Like switchHomeToCache, this does not persist the chosen id.
        if (currentHome?.homeId != targetHome.homeId) {
            currentHome = result
            _selectedHomeIdFlow.emit(result.homeId)
        }
        Log.d(tag(), "HomeFragment resetHomeToDefault _selectHomeRefreshFlow ${result.homeName}")
        _selectHomeRefreshFlow.emit(result)
        return result
    }
}
