/*
 * Backs the device-sharing screens. It loads a home's devices and the members the home shares
 * with, shares devices with an account or a member, and takes devices or whole members out of a
 * share. Each ThingHomeSdk callback call is wrapped in suspendCancellableCoroutine, mostly under a
 * 15-second withTimeoutOrNull, and a timeout becomes a failure FlowDataResult. Results go into two
 * UnPeekLiveData maps, members keyed by member id and device lists keyed by home id, which are
 * edited in place and posted again. Share changes are reported through submitShareDevRecord, some
 * inline and some in a launched IO coroutine, and currentHome must be set before requestUserList
 * runs.
 */
package com.valvodex.setting.viewmodel

import com.valvodex.setting.R
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.livedata.UnPeekLiveData
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.http.bean.AccountInfo
import com.valvodex.modular.http.bean.CountryModel
import com.valvodex.modular.http.bean.DeviceType
import com.valvodex.modular.http.bean.devshare.ShareDevInfoBean
import com.valvodex.modular.http.bean.devshare.ShareDevRecordParams
import com.valvodex.modular.http.bean.devshare.TuyaShareDev
import com.valvodex.modular.http.bean.newbean.BsHome
import com.valvodex.modular.request.AccountRequest
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.request.tuya.TuyaDevShareRequest
import com.valvodex.modular.request.tuya.TuyaHomeRequest
import com.valvodex.modular.utils.DeviceCategoriesUtil
import com.valvodex.modular.utils.RegionUtils
import com.valvodex.setting.bean.TuyaDevShareUserInfo
import com.valvodex.setting.viewmodel.ownerRemoveShareDev as disableDevShare
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.sdk.bean.ShareIdBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

/**
 * Every SDK-backed call here uses the same 15000 ms timeout, and the user-facing failure text is
 * read from the app context's string resources, falling back to "" or "Time out" when there is no
 * context.
 */
class TuyaDevShareViewModel : ViewModel() {
    val accountRequest = AccountRequest()
    val devShareRequest = TuyaDevShareRequest()
    private val tuyaHomeRequest by lazy { TuyaHomeRequest() }

    // 当前所属家庭
    var currentHome: BsHome? = null

    // 当前家庭分享中用户的信息
    val userInfoLiveData =
        UnPeekLiveData<HashMap<Long, TuyaDevShareUserInfo>>()

    /**
     * A MutableSharedFlow with no replay and no buffer: emit waits for current collectors, and
     * when nobody is collecting the message is dropped.
     */
    val messageFlow: MutableSharedFlow<String> = MutableSharedFlow()

    // 移除分享设备的结果：全部成功为成功，否则为第一个失败
    val removeShareDevFlow: MutableSharedFlow<FlowDataResult<Any>> = MutableSharedFlow()

    // 存放各个家庭的设备列表，key为家庭Id
    val homeDevListLiveData =
        UnPeekLiveData<HashMap<String, MutableList<TuyaShareDev>>>()

    /**
     * Returns the cached list without a request when one exists. The cache is looked up by
     * bsHome's id.
     */
    suspend fun requestHomeTuyaDevices(bsHome: BsHome?): FlowDataResult<MutableList<TuyaShareDev>> {
        // The cache hit needs both a non-null bsHome and an entry for its homeId, so an empty
        // cached list still counts as a hit and skips the request.
        homeDevListLiveData.value?.let {
            bsHome?.homeId?.let { homeId -> it[homeId] }?.let { devs ->
                return FlowDataResult.successResult(devs)
            }
        }
        // The fallback result depends on currentHome rather than bsHome: with bsHome null it is a
        // "HomeId is null" failure when currentHome has no id, otherwise an empty success.
        var result: FlowDataResult<MutableList<TuyaShareDev>> =
            if (currentHome?.homeId.isNullOrEmpty()) FlowDataResult.failure(
                "HomeId is null"
            ) else FlowDataResult.successResult(ArrayList())

        bsHome ?: return result

        // Every emission of the detail flow overwrites result, so the value returned is whatever
        // the last emission produced.
        TuyaHomeRequest.getHomeDetail(bsHome.homeId.toLong())
            .collect {
                if (it.success) {
                    val currentHomeDevs: MutableList<TuyaShareDev> = ArrayList()
                    it.data?.deviceList?.map { tuyaDev ->
                        // 根据产品Id查找摄像头分类下的产品信息
                        val productInfo = DeviceCategoriesUtil.getProductInfo(
                            tuyaDev.productId,
                            DeviceType.CAMERA.value
                        )
                        if (productInfo != null) {
                            // Devices whose productId matches a camera product get its model and
                            // big icon. If that create returns null, the plain create is tried.
                            TuyaShareDev.create(tuyaDev, productInfo.model, productInfo.bigIcon)
                                ?: TuyaShareDev.create(tuyaDev)
                        } else {
                            TuyaShareDev.create(tuyaDev)
                        }
                    }?.let { devs -> currentHomeDevs.addAll(devs.toMutableList()) }
                    // The existing map is edited and posted again, so other homes' cached lists
                    // are kept and this home's entry is replaced.
                    val homeDatas = homeDevListLiveData.value ?: HashMap()
                    homeDatas[bsHome.homeId] = currentHomeDevs
                    homeDevListLiveData.postValue(homeDatas)
                    result = FlowDataResult.successResult(currentHomeDevs)
                } else {
                    result = FlowDataResult.failure(it.message)
                }
            }

        return result

    }

    /**
     * Errors end the query with a CancellationException carrying the error message. A missing
     * home id is sent as -1.
     */
    private suspend fun queryUserShareList(): List<SharedUserInfoBean?> {
        // A null success list becomes an empty list, so callers only see an empty list or a thrown
        // CancellationException.
        return suspendCancellableCoroutine { cont ->
            ThingHomeSdk.getDeviceShareInstance().queryUserShareList(currentHome?.homeId?.toLong() ?: -1,
                object : IThingResultCallback<MutableList<SharedUserInfoBean>> {
                    override fun onSuccess(info: MutableList<SharedUserInfoBean>?) {
                        cont.resume(info ?: arrayListOf())
                    }

                    override fun onError(errorCode: String?, errorMessage: String?) {
                        cont.resumeWith(Result.failure(CancellationException(errorMessage)))
                    }

                })
        }
    }

    /**
     * 家庭主动将设备移除分享
     */
    private suspend fun ownerRemoveShareDev(devShare: TuyaShareDev, shareId: Long): FlowDataResult<Any> {
        // On timeout withTimeoutOrNull gives null, which is replaced by the share_request_failed
        // text. The map widens the result to FlowDataResult<Any>.
        return withTimeoutOrNull(15000L) {
            // The per-device call: only this device leaves the member's share.
            disableDevShare(devShare, shareId).map<Any> { it }
        } ?: FlowDataResult.failure(
            BaseApplication.appContext?.getString(R.string.share_request_failed) ?: ""
        )
    }

    private suspend fun appendShareDevResult(
        memberId: Long,
        devices: List<TuyaShareDev>,
        deviceResult: FlowDataResult<Any>
    ) {
        // An empty list, or a member not in userInfoLiveData, is reported as "unKnown".
        val memberName = devices.firstOrNull()?.let {
            // The arguments to submitShareDevRecord below are positional: the result's success,
            // message and code land in isCancel, devName and error.
            userInfoLiveData.value?.get(memberId)?.bsAccountName
        } ?: "unKnown"
        // 上报分享记录
        submitShareDevRecord(
            devices,
            deviceResult.success,
            deviceResult.message,
            deviceResult.code,
            memberName
        )
    }

    suspend fun appendShareDevByMemberId(
        memberId: Long,
        countryCode: String,
        devices: MutableList<TuyaShareDev>
    ): FlowDataResult<Any> {
        // Devices without a devId are left out of the id list. If every id is null, the SDK is
        // still called with an empty list.
        return withTimeoutOrNull(15000L) {
            val devIdList = arrayListOf<String>()
            devices.forEach {
                it.devId?.let { devId -> devIdList.add(devId) }
            }
            // Both callbacks resume normally, so an SDK error comes back as a failure result
            // rather than an exception.
            suspendCancellableCoroutine<FlowDataResult<Any>> { cont ->
                ThingHomeSdk.getDeviceShareInstance().appendDevicesIntoShareByMemberId(
                    memberId,
                    devIdList,
                    object : IThingResultCallback<Any> {
                        override fun onSuccess(result: Any?) {
                            val requestResult = FlowDataResult.successResult<Any>(null)
                            cont.resumeWith(Result.success(requestResult))
                        }

                        override fun onError(errorCode: String?, errorMessage: String?) {
                            val requestResult =
                                FlowDataResult.failure<Any>(errorMessage)
                            cont.resumeWith(Result.success(requestResult))
                        }
                    })
            }
        }?.also {
            // Only a completed call, success or failure, is reported, in a coroutine that is not
            // awaited. A timeout skips the report and returns the failure text.
            viewModelScope.launch(Dispatchers.IO) {
                appendShareDevResult(
                    memberId,
                    devices,
                    it
                )
            }
        } ?: return FlowDataResult.failure(
            BaseApplication.appContext?.getString(R.string.share_request_failed) ?: ""
        )
    }

    suspend fun getBsAccountInfoByAccount(phoneOrEmail: String): FlowDataResult<AccountInfo> {
        // Starts as a failure so that a flow that emits nothing still gives a failure; otherwise
        // the last emission wins.
        var result: FlowDataResult<AccountInfo> = FlowDataResult.failure()
        accountRequest.getUserInfoByAccount(phoneOrEmail).collect {
            result = it
        }
        return result
    }

    /**
     * 家庭主动将用户移除分享
     */
    suspend fun ownerDelShareUser(memberId: Long, countryCode: String, devices: ArrayList<TuyaShareDev>): FlowDataResult<Any> {
        // Same timeout-and-resume pattern as appendShareDevByMemberId: SDK errors become failure
        // results and a timeout becomes share_request_failed.
        val result = withTimeoutOrNull(15000L) {
            suspendCancellableCoroutine<FlowDataResult<Any>> { cont ->
                ThingHomeSdk.getDeviceShareInstance()
                    .delShareUser(memberId, object : IThingResultCallback<Boolean?> {
                        override fun onSuccess(result: Boolean?) {
                            val requestResult = FlowDataResult.successResult<Any>(null)
                            cont.resumeWith(Result.success(requestResult))
                        }

                        override fun onError(errorCode: String?, errorMessage: String?) {
                            val requestResult = FlowDataResult.failure<Any>(errorMessage)
                            cont.resumeWith(Result.success(requestResult))
                        }
                    })
            }
        } ?: FlowDataResult.failure(
            BaseApplication.appContext?.getString(R.string.share_request_failed) ?: ""
        )

        // Local cleanup and the record report run only after a confirmed removal, and they run
        // after this method has already returned.
        if (result.success) {
            viewModelScope.launch(Dispatchers.IO) {
                ownerDelShareUserResult(memberId, devices)
            }
        }
        return result
    }

    /**
     * Null name, model and devId on a device, and a null devName or error, become "". outTime maps
     * to 1 or 0 and isCancel maps to 0 when true and 1 when false.
     */
    suspend fun submitShareDevRecord(devices: List<TuyaShareDev>, isCancel: Boolean, devName: String?, error: String?, userName: String, outTime: Boolean = false): FlowDataResult<Boolean> {
        return accountRequest.reportShareRecord(
            ShareDevRecordParams(
                userName,
                RegionUtils.getSavedRegion()?.en ?: "",
                3,
                devices.map {
                    // One record entry per device, in list order.
                    ShareDevInfoBean(it.name ?: "", it.model ?: "", it.devId ?: "")
                },
                devName ?: "",
                error ?: "",
                if (outTime) 1 else 0,
                if (isCancel) 0 else 1
            )
        )
    }

    private suspend fun ownerDelShareUserResult(
        memberId: Long,
        removedDevs: List<TuyaShareDev>
    ) {
        // An empty list does nothing and reports nothing.
        if (removedDevs.isEmpty()) return
        // The name is read before the member is removed from the map below; after the removal the
        // lookup would always give "unKnown".
        val memberName = userInfoLiveData.value?.get(memberId)?.bsAccountName ?: "unKnown"
        // Launches its own IO coroutine and is not awaited, so the member refresh can post after
        // the removal below.
        refreshMemberDevList(memberId)
        removedDevs.forEach {
            ThingHomeSdk.newDeviceInstance(it.devId).unRegisterDevListener()
        }
        // The map instance is edited directly, then the same instance is posted so observers are
        // notified of the change.
        userInfoLiveData.value?.remove(memberId)
        userInfoLiveData.postValue(userInfoLiveData.value)

        submitShareDevRecord(
            removedDevs,
            true,
            null,
            null,
            memberName
        )
    }

    /**
     * 家庭主动将设备从成员的分享中移除
     *
     * @param devices 要移除分享的设备列表
     */
    suspend fun ownerRemoveShareDevList(
        memberId: Long,
        userName: String,
        devices: ArrayList<TuyaShareDev>
    ) {
        // coroutineScope waits for every per-device request. Each request has its own 15-second
        // timeout, so one slow device does not hold back the others past that limit.
        coroutineScope {
            // memberId is passed as the shareId argument of ownerRemoveShareDev.
            val results = devices.map { dev ->
                async { dev to ownerRemoveShareDev(dev, memberId) }
            }.awaitAll()
            // Example: failed devIds "a" and "b" give the devName "[a b]". The record still lists
            // every requested device, not only the failed ones.
            val failureDevList = results.filter { !it.second.success }.map { it.first.devId }
            if (failureDevList.isNotEmpty()) {
                // 有删除失败的设备
                submitShareDevRecord(
                    devices,
                    true,
                    failureDevList.joinToString(" ", "[", "]"),
                    null,
                    userName
                )
            }
            // Only successfully removed devices leave the member's cached list. A member whose
            // list becomes empty is removed from the map.
            results.filter { it.second.success }.forEach { (dev, _) ->
                userInfoLiveData.value?.get(memberId)?.apply {
                    devList.removeIf { it.devId == dev.devId }
                    if (devList.isEmpty()) {
                        userInfoLiveData.value?.remove(memberId)
                    }
                }
                ThingHomeSdk.newDeviceInstance(dev.devId).unRegisterDevListener()
            }
            // 更新列表UI
            userInfoLiveData.postValue(userInfoLiveData.value)
            // Emits the first failure in device order. When there is none, it emits a success with
            // null data, matching the field's rule.
            removeShareDevFlow.emit(
                results.firstOrNull { !it.second.success }?.second ?: FlowDataResult.successResult(null)
            )
        }
    }

    /**
     * Fire-and-forget: replaces the device list of whichever member the response pair names, and
     * posts the map even when nothing changed or the map is null.
     */
    fun refreshMemberDevList(memberId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val userList = userInfoLiveData.value
                // The pair's first value is used as the member id key and its second as that
                // member's devices.
                val userDevs = devShareRequest.getUserDevList(memberId)
                if (userDevs != null && userList != null) {
                    userList[userDevs.first]?.apply {
                        devList.clear()
                        devList.addAll(userDevs.second)
                    }
                }
                userInfoLiveData.postValue(userList)
            } catch (e: CancellationException) {
                // The message goes to messageFlow before the exception is rethrown, so the
                // coroutine still ends cancelled.
                messageFlow.emit(e.message ?: "")
                throw e
            }
        }
    }

    // 异步查询分享用户的账号信息（头像等），key为成员Id
    private fun requestUserAvaterByAsync(
        scope: CoroutineScope,
        users: List<SharedUserInfoBean?>
    ): Deferred<Map<Long, AccountInfo>> {
        // Looks up accounts one after another inside a single async. Null users and lookups with
        // no data are left out of the map.
        return scope.async {
            val accountMap = HashMap<Long, AccountInfo>()
            users.forEach { user ->
                user ?: return@forEach
                getBsAccountInfoByAccount(user.userName).data?.let {
                    accountMap[user.memeberId] = it
                }
            }
            accountMap
        }
    }

    fun requestUserList() {
        // Guards the SDK query, which would otherwise fall back to home id -1.
        if (currentHome?.homeId.isNullOrEmpty()) {
            viewModelScope.launch {
                messageFlow.emit("HomeId is null")
            }
            return
        }
        // A fresh map is built and posted, replacing the previous member map instead of merging
        // into it.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val memberInfoMap = HashMap<Long, TuyaDevShareUserInfo>()
                val users = queryUserShareList()
                // Started before the device-list requests so that the account lookups overlap with
                // them. Both are children of this launch, so a failure cancels both.
                val avatarDeferred = requestUserAvaterByAsync(this, users)
                val devDeferredList = users.map { user ->
                    user?.run {
                        val deferred = async {
                            devShareRequest.getUserDevList(memeberId)
                        }
                        memberInfoMap[memeberId] =
                            TuyaDevShareUserInfo(remarkName, memeberId, homeId, -1L, iconUrl, ArrayList())
                        deferred
                    }
                }
                // Awaited in user order; null users give null deferreds and are skipped.
                devDeferredList.forEach { deferred ->
                    deferred?.await()?.let { userDevs ->
                        memberInfoMap[userDevs.first]?.apply {
                            devList.clear()
                            devList.addAll(userDevs.second)
                            // Members sharing no devices are dropped, so the avatar step below
                            // cannot bring them back.
                            if (devList.isEmpty()) {
                                memberInfoMap.remove(userDevs.first)
                            }
                        }
                    }
                }
                avatarDeferred.await().forEach { (memberId, account) ->
                    memberInfoMap[memberId]?.apply {
                        bsUUID = account.accountId
                        account.avatar?.let { avatar = it }
                    }
                }
                userInfoLiveData.postValue(memberInfoMap)
            } catch (e: CancellationException) {
                // Catches the CancellationException that queryUserShareList raises for SDK errors
                // and shows its message, or "Network error" when there is none.
                messageFlow.emit(e.message ?: "Network error")
                throw e
            }

        }
    }

    suspend fun shareDevByAccount(
        homeId: Long,
        country: CountryModel?,
        inviteMail: String,
        devList: MutableList<TuyaShareDev>,
        userName: String
    ): FlowDataResult<String> {
        // Devices without a devId are left out of devIds before sharing.
        val shareIdDev = ShareIdBean()
        val devIds: ArrayList<String> = arrayListOf()
        devList.forEach {
            it.devId?.let { devId -> devIds.add(devId) }
        }
        shareIdDev.devIds = devIds
        // The flag passed as true and country?.tel, which may be null, go straight to
        // shareDevsByAccount. Both callbacks resume normally with a result.
        val result = withTimeoutOrNull(15000L) {
            suspendCancellableCoroutine<FlowDataResult<String>> { cont ->
                ThingHomeSdk.getDeviceShareInstance()
                    .shareDevsByAccount(shareIdDev, true, country?.tel, inviteMail,
                        object : IThingResultCallback<String> {
                            override fun onSuccess(info: String?) {
                                cont.resume(FlowDataResult.successResult(info))
                            }

                            override fun onError(errorCode: String?, errorMessage: String?) {
                                cont.resume(FlowDataResult.failure(errorMessage))
                            }

                        })
            }
        } ?: return FlowDataResult.failure(
            BaseApplication.appContext?.getString(R.string.request_time_out) ?: "Time out"
        )
        // Reached only when the call finished within the timeout, so timeouts return early and are
        // never reported.
        submitShareDevRecord(devList, result.success, result.message, result.code, userName)
        return result
    }

    override fun onCleared() {
        super.onCleared()
        // Clears both maps' observable state when the ViewModel is destroyed. Coroutines in
        // viewModelScope are cancelled by the framework.
        userInfoLiveData.clear()
        homeDevListLiveData.clear()
    }
}
