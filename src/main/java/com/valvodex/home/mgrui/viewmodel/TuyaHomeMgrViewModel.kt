/*
 * Runs home-management requests in viewModelScope coroutines: device lists, member lists, per-home
 * device counts, account lookup, member removal, renaming and sharing. Each public method works on
 * its own and publishes its outcome to a paired success or error UnPeekLiveData through postValue,
 * so observers receive values on the main thread whichever dispatcher produced them. Most results
 * come from collecting flows from TuyaHomeRequest or AccountRequest, while sharing goes through an
 * SDK callback. The methods share no state other than these LiveData fields, so they need no
 * particular call order.
 */
package com.valvodex.home.mgrui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvodex.baseuslibrary.livedata.UnPeekLiveData
import com.valvodex.modular.http.bean.AccountInfo
import com.valvodex.modular.http.bean.newbean.BsHome
import com.valvodex.modular.request.AccountRequest
import com.valvodex.modular.request.tuya.TuyaHomeRequest
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.bean.MemberBean
import com.calverex.smart.home.sdk.bean.MemberWrapperBean
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.DeviceBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * @Description: Manages Tuya homes: members, devices, renaming and sharing
 */
class TuyaHomeMgrViewModel : ViewModel() {
    private val tuyaHomeRequest by lazy { TuyaHomeRequest() }
    internal val accountRequest by lazy { AccountRequest() }

    val memberList = UnPeekLiveData<MutableList<MemberBean>>()
    val memberListError = UnPeekLiveData<String>()

    val deviceList = UnPeekLiveData<List<DeviceBean>>()
    val deviceListError = UnPeekLiveData<String>()

    val accountInfo = UnPeekLiveData<AccountInfo>()
    val accountInfoError = UnPeekLiveData<String>()

    val shareMember= UnPeekLiveData<MemberBean>()
    val shareError = UnPeekLiveData<String>()

    val renameResult = UnPeekLiveData<String>()
    val renameError = UnPeekLiveData<String>()

    val removeResult = UnPeekLiveData<String>()
    val removeError = UnPeekLiveData<String>()

    /**
     * Maps a home id string to that home's device count; a home whose request failed has no entry.
     */
    val devCountMap = UnPeekLiveData<HashMap<String, Int>>()
    val devCountError = UnPeekLiveData<String>()

    fun acquireHomeDevList(homeId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A non-numeric homeId makes toLong throw NumberFormatException, which the catch
                // below reports as the generic "Home params error", as it does any exception
                // raised while collecting.
                TuyaHomeRequest.getHomeDetail(homeId.toLong()).collect { result ->
                    if (result.success) {
                        val info: HomeBean? = result.data
                        // A null home or a null device list becomes an empty list, so observers
                        // still get a value.
                        val infoList: MutableList<DeviceBean> = info?.deviceList?.toMutableList() ?: mutableListOf()
                        deviceList.postValue(infoList)
                    } else {
                        deviceListError.postValue(result.message ?: "")
                    }
                }
            } catch (e: Exception) {
                deviceListError.postValue("Home params error")
            }
        }
    }

    fun acquireHomeMemberList(homeId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                TuyaHomeRequest.getHomeUserList(homeId.toLong()).collect { result ->
                    if (result.success) {
                        val infoList: List<MemberBean>? = result.data
                        memberList.postValue(infoList?.toMutableList() ?: mutableListOf())
                    } else {
                        memberListError.postValue(result.message ?: "")
                    }
                }
            } catch (e: Exception) {
                memberListError.postValue("Home params error")
            }
        }
    }

    fun acquireMultiHomesDevCount(homeIds: List<String>) {
        // Returns early with an empty map, so an empty id list still produces a result and no
        // coroutine is launched.
        if (homeIds.isEmpty()) {
            devCountMap.postValue(hashMapOf())
            return
        }
        viewModelScope.launch(Dispatchers.Default) {
            try {
            // Every id is converted before any flow is collected, so a single bad id aborts the
            // whole count and only the generic error is posted.
            val deviceListFlows = homeIds.map { homeId ->
                TuyaHomeRequest.getHomeDetail(homeId.toLong())
            }
            // 并发组合所有结果
            combine(*deviceListFlows.toTypedArray()) { results ->
                val countMap = hashMapOf<String, Int>()
                // combine emits only after every flow has emitted at least once, and again
                // whenever any flow emits, rebuilding the whole map from each flow's latest
                // result.
                results.forEach { result ->
                    if (result.success) {
                        // Keys come from the returned home's own homeId. For example, a home with
                        // 3 devices and a home with a null device list give one entry of 3 and one
                        // of 0.
                        result.data?.let { home ->
                            countMap[home.homeId.toString()] = home.deviceList?.size ?: 0
                        }
                    } else {
                        // A failing home posts its error on every combined emission, while the
                        // successful homes still appear in the posted map.
                        devCountError.postValue(result.message ?: "")
                    }
                }
                countMap
            }.collect { countMap ->
                // 一次性更新LiveData
                devCountMap.postValue(countMap)
            }
            } catch (e: Exception) {
                devCountError.postValue("Home params error")
            }
        }
    }

    fun getUserInfoByAccount(account: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // No try/catch surrounds this collection, unlike the home list methods, so an
            // exception here is not turned into an error value.
            accountRequest.getUserInfoByAccount(account).collect { result ->
                if (result.success) {
                    accountInfo.postValue(result.data ?: AccountInfo("", 0, "", 0, 0, "", ))
                } else {
                    accountInfoError.postValue(result.message ?: "")
                }
            }
        }
    }

    fun removeMember(memberId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            TuyaHomeRequest.removeMember(memberId).collect { result ->
                if (result.success) {
                    // The empty string only signals success, so observers should react to the
                    // event itself.
                    removeResult.postValue("")
                } else {
                    // Both parts pass through a string template, so a null code or message appears
                    // as the text "null".
                    removeError.postValue("${result.code} ${result.message}")
                }
            }
        }
    }

    fun renameHome(home: BsHome, newName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null geoName is sent as an empty string.
            TuyaHomeRequest.renameHome(home.homeId.toLong(), home.geoName ?: "", newName).collect { result ->
                if (result.success) {
                    renameResult.postValue(result.data ?: "")
                } else {
                    renameError.postValue("${result.code} ${result.message}")
                }
            }
        }
    }

    fun shareHome(home: BsHome, account: String, countryCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The invitation always adds the account as an admin with role 1, auto-accept and a
            // fixed nickname.
            val memberBuilder = MemberWrapperBean.Builder().apply {
                setHomeId(home.homeId.toLong())
                setAdmin(true)
                setNickName("MyHomeMember")
                setAccount(account)
                setCountryCode(countryCode)
                setRole(1)
                setAutoAccept(true)
            }.build()
            // addMember reports through a callback, so the coroutine ends once the call returns
            // and the result arrives later in onError or onSuccess.
            ThingHomeSdk.getMemberInstance().addMember(memberBuilder, object :
                IThingDataCallback<MemberBean> {
                override fun onError(errorCode: String, errorMessage: String) {
                    shareError.postValue("$errorCode $errorMessage")
                }
                override fun onSuccess(bean: MemberBean) {
                    shareMember.postValue(bean)
                }
            })
        }
    }
}
