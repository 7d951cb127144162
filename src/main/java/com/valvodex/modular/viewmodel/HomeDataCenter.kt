/*
 * Holds home state for a view model as LiveData and runs home actions in the supplied scope. At
 * construction it starts collectors that copy HomeRepository's home list, selected id and selected
 * home flows into homeList, currentHomeId and currentHome. The action methods refresh, create,
 * delete, leave and switch homes on the IO dispatcher and report each outcome through its own
 * success or error LiveData. Every write uses postValue, so a read of .value right after a post
 * may still return the older value.
 */
package com.valvodex.modular.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.valvodex.baseuslibrary.livedata.UnPeekLiveData
import com.valvodex.modular.domain.use.DevUseCase
import com.valvodex.modular.domain.use.HomeUseCase
import com.valvodex.modular.http.bean.HomeType
import com.valvodex.modular.http.bean.newbean.BsHome
import com.valvodex.modular.repository.HomeRepository
import com.valvodex.modular.request.MessageCenterRequest
import com.valvodex.modular.utils.AppLog
import com.valvodex.modular.utils.MMKVUtils
import com.calverex.smart.home.sdk.api.IThingHomeChangeListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Home data:
 * - Acquires the home list
 * - Supports creating, deleting and leaving homes
 */
class HomeDataCenter(private val viewModelScope: CoroutineScope) {

    private val tag: String = "HomeDataCenter"

    val progressLiveData = UnPeekLiveData<Int>()

    /**
     * Created lazily, so the request object is built on first access and not with this class.
     */
    val messageCenterRequest: MessageCenterRequest by lazy {
        MessageCenterRequest(viewModelScope)
    }



    /**
     * Built over a new DevUseCase; serves the full refresh and both home-switch paths in
     * setCurHomeId.
     */
    private val homeUseCase = HomeUseCase(DevUseCase())
    // 所有家庭缓存LiveData
    val homeList : MutableLiveData<List<BsHome>> = MutableLiveData()

    //当前选中家庭的id
    val currentHomeId : MutableLiveData<String> = MutableLiveData()

    //当前选中的家庭
    val currentHome : MutableLiveData<BsHome> = MutableLiveData()

    /**
     * Read once when this object is constructed; later changes to HomeRepository.currentHome do
     * not reach this val.
     */
    val initialHome : BsHome? = HomeRepository.currentHome

    // --- Results ---
    val refreshErrorMsg = UnPeekLiveData<String>() // Error event for home refresh
    /**
     * Create and delete successes post an empty string, so observers react to the event itself;
     * visitorExitSuccess instead carries the id of the home that was left.
     */
    val refreshSuccess = UnPeekLiveData<String>()
    val initFinishLiveData = UnPeekLiveData<Boolean>()
    val createHomeSuccess = UnPeekLiveData<String>()
    val createHomeError = UnPeekLiveData<String>()
    val deleteHomeSuccess = UnPeekLiveData<String>()
    val deleteHomeError = UnPeekLiveData<String>()
    val visitorExitSuccess = UnPeekLiveData<String>()
    val visitorExitError = UnPeekLiveData<String>()



    private val mTuyaHomeListener = object : IThingHomeChangeListener {
        override fun onHomeInfoChanged(homeId: Long) {
        }

        override fun onHomeAdded(homeId: Long) {
        }

        override fun onHomeInvite(homeId: Long, homeName: String) {
        }

        override fun onHomeRemoved(homeId: Long) {

        }

        override fun onSharedDeviceList(deviceBeans: List<DeviceBean>?) {
        }

        override fun onSharedGroupList(sharedGroupList: List<GroupBean>) {
        }

        override fun onServerConnectSuccess() {
        }
    }

    val homeEnv = UnPeekLiveData<Any>()

    /**
     * Refreshes all home data; on failure the message is posted to [refreshErrorMsg].
     */
    fun acquireAllData () {
        // Runs on IO so the refresh stays off the main thread, which is also why results are sent
        // with postValue.
        viewModelScope.launch(Dispatchers.IO) {
            val res = homeUseCase.refreshAllData()
            res.result {
                onSuccess = {
                    AppLog.debug("刷新 AllData success")
                    initFinishLiveData.postValue(true)
                }
                // A null message becomes an empty string, so observers of refreshErrorMsg always
                // get a non-null String.
                onFailed = { code, msg ->
                    AppLog.log(Log.WARN, tag, "refreshAllData onFailed: code=$code msg=$msg")
                    refreshErrorMsg.postValue(msg ?: "")
                }
            }
        }
    }

    /**
     * Suspends until the resets are posted and HomeRepository.clearData() has returned, so a
     * caller can rely on the repository being cleared afterwards.
     */
    suspend fun clearHomeData() {
        withContext(Dispatchers.IO){
            homeList.postValue(mutableListOf())
            currentHomeId.postValue("")

            // Once delivered, selectedHome returns null and getCurHomeId sees the empty id posted
            // above.
            currentHome.postValue(null)
            HomeRepository.clearData()
        }

    }


    fun createHome(name: String, homeType : HomeType) {
        viewModelScope.launch(Dispatchers.IO) {
            val res = HomeRepository.createHome(name,homeType)
            res.result {
                onSuccess = { createHomeSuccess.postValue("") }
                onFailed = { _, msg -> createHomeError.postValue(msg) }
            }
        }
    }

    fun deleteHome(homeId: String, homeType: HomeType) {
        viewModelScope.launch(Dispatchers.IO) {
            val res =  HomeRepository.deleteHome(homeId,homeType)
            res.result {
                onSuccess = { deleteHomeSuccess.postValue("") }
                // Code and message are joined with a space; code 500 with message "x" posts "500
                // x".
                onFailed = { code, msg -> deleteHomeError.postValue("$code $msg")}
            }
        }
    }

    fun visitorExitShareFamily(homdId : String, memberId: Long,homeType: HomeType){
        viewModelScope.launch (Dispatchers.IO){
            // Only the id and type are filled in, which is all leaveHome receives about the home.
            val home = BsHome(homeId = homdId, homeType = homeType)
            val res =  HomeRepository.leaveHome(home, memberId)
            res.result {
                onSuccess = { visitorExitSuccess.postValue(homdId) }
                onFailed= { _, msg -> visitorExitError.postValue(msg ?: "") }
            }
        }
    }

    /**
     * Set up Flow collectors.
     */
    private fun init() {
        // Each flow gets its own child coroutine, so a collector that keeps suspending on one flow
        // does not stop the other two.
        viewModelScope.launch {
            launch {
                HomeRepository.homeListFlow.collect {
                    it.result {
                        onSuccess = {
                            val homeList =  it?.toMutableList() ?: mutableListOf()
                            this@HomeDataCenter.homeList.postValue(homeList)
                            refreshSuccess.postValue("")
                        }
                        // On failure the list falls back to HomeRepository.getAllHomes(), so
                        // observers still receive whatever homes the repository holds.
                        onFailed = { code, msg ->
                            AppLog.log(Log.WARN, tag, "allHomeRefreshFlow onFailed: code=$code msg=$msg")
                            refreshErrorMsg.postValue("")
                            this@HomeDataCenter.homeList.postValue(HomeRepository.getAllHomes())
                        }

                    }
                }
            }

            launch {
                HomeRepository.selectedHomeIdFlow.collect {
                    currentHomeId.postValue(it)
                }
            }

            launch {
                HomeRepository.selectHomeRefreshFlow.collect {
                    currentHome.postValue(it)
                }

            }
        }
    }

    fun setCurHomeId( homeId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // An id missing from allHomeMap goes through switchHomeAfterRefresh; a known id goes
            // straight to trySwitchHomeAndSyncDevs.
            if(HomeRepository.allHomeMap[homeId] == null){
                homeUseCase.switchHomeAfterRefresh(homeId)
            }else{
                homeUseCase.trySwitchHomeAndSyncDevs(homeId)
            }
        }
    }

    /** The id of the selected home, "" before one is known. */
    fun getCurHomeId(): String = currentHomeId.value ?: MMKVUtils.getString("selected_home_id") ?: ""

    /**
     * Mirrors currentHome.value, so it is null until a posted home has been delivered.
     */
    val selectedHome: BsHome?
        get() = currentHome.value

    /**
     * Placed after every property declaration, so all the LiveData fields exist before the
     * collectors start posting to them.
     */
    init {
        init()
    }
}
