/*
 * Keeps, for the signed-in account, the list of users that devices are shared with, and sends the
 * share, delete and share-record requests. getDevShareUserList fetches the share list on the IO
 * dispatcher and emits the raw result to shareResults. It then turns each entry into a
 * SharedUserInfo whose children sit under their shared parent device, and posts that list to
 * userInfosView. getUserInfos then fills avatars, which serves as a cache keyed by user id, and
 * writes the avatars onto the already-posted items. Delete calls report a state change afterwards
 * in a separate coroutine.
 */
package com.valvodex.setting.viewmodel

import a.LogMessageBuilder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvodex.baseuslibrary.extension.tag
import com.valvodex.modular.datamodel.SharedDeviceInfo
import com.valvodex.modular.datamodel.SharedUserInfo
import com.valvodex.modular.http.bean.AccountInfo
import com.valvodex.modular.http.bean.devshare.DevShareStateChangeParams
import com.valvodex.modular.http.bean.devshare.DevShareUser
import com.valvodex.modular.http.bean.devshare.ShareDevInfoBean
import com.valvodex.modular.http.bean.devshare.ShareDevRecordParams
import com.valvodex.modular.http.bean.devshare.SharedDev
import com.valvodex.modular.repository.XmDevRepository
import com.valvodex.modular.request.AccountRequest
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.request.xm.XmDevShareRequest
import com.valvodex.modular.utils.RegionUtils
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The two request objects are created lazily on first use and reused for every later call.
 */
class DevShareViewModel : ViewModel() {

    private val xmDevShareRequest by lazy { XmDevShareRequest() }
    private val accountRequest by lazy { AccountRequest() }


    /**
     * 用户id - 用户头像
     * */
    val avatars = ConcurrentHashMap<String, String>()

    /**
     * 用户分享设备列表
     * */
    private val _userInfos = MutableLiveData<List<SharedUserInfo>?>()
    /**
     * This is typed as MutableLiveData and is the same object that getUserInfos reads and patches
     * in place.
     */
    val userInfosView = _userInfos

    /**
     * 分享结果
     * */
    private val _shareResult = MutableSharedFlow<FlowDataResult<List<DevShareUser>>>()
    val shareResults = _shareResult

    /**
     * 用户信息
     * */
    private val _userResult = MutableSharedFlow<FlowDataResult<List<AccountInfo>>>()
    val userResults = _userResult

    /**
     * 删除分享设备的结果
     * */
    val awaitDelStateView = MutableSharedFlow<FlowDataResult<String>>()

    /**
     * Only ids missing from avatars are requested: for uuids [a, b] with a already cached, only
     * [b] is sent. If uuids is null or every id is cached, it returns without emitting to
     * userResults. Otherwise the result is emitted whether or not it succeeded.
     */
    suspend fun getUserInfos(uuids: ArrayList<String>?) {
        val filteredUuids = uuids?.filter { !avatars.containsKey(it) }
        if (filteredUuids.isNullOrEmpty()) {
            return
        }
        val result = accountRequest.getUserInfoListByIdsSuspend(ArrayList(filteredUuids))
        if (result.success) {
            result.data?.forEach {
                val avatar = it.avatar
                if (avatar != null) {
                    // Entries are keyed by accountId as a string so they match the uuid keys that
                    // the list items look up.
                    avatars[it.accountId.toString()] = avatar
                }
            }
            // Reading the LiveData value and changing its items happens on Main, the thread the UI
            // reads them on. No new value is posted, so observers learn of the change through
            // userResults instead.
            withContext(Dispatchers.Main) {
                _userInfos.value?.forEach {
                    it.avatar = avatars[it.uuid]
                }
            }
        }
        _userResult.emit(result)
    }

    /**
     * If both filters are empty, the input list is returned as it is. userId keeps only exact
     * matches. sn keeps every remaining user but narrows each user's devices. A parent whose own
     * sn matches is kept whole. A parent with a matching child is kept holding only that child. A
     * user with no match stays in the list with an empty device list.
     */
    fun filterShareUsers(
        userId: String?,
        sn: String?,
        userList: List<SharedUserInfo>
    ): List<SharedUserInfo> {
        if (userId.isNullOrEmpty() && sn.isNullOrEmpty()) {
            return userList
        }
        var list = userList
        if (!userId.isNullOrEmpty()) {
            list = list.filter {
                it.userId == userId
            }
        }
        if (!sn.isNullOrEmpty()) {
            val result = arrayListOf<SharedUserInfo>()
            list.forEach { user ->
                val deviceList = arrayListOf<SharedDeviceInfo>()
                user.sharedDeviceList?.forEach { sharedDevInfo ->
                    if (sharedDevInfo.shareInfo.sn == sn) {
                        deviceList.add(sharedDevInfo)
                    } else {
                        sharedDevInfo.sharedChildList?.find {
                            it.shareInfo.sn == sn
                        }?.let {
                            // The copy carries only the matched child, so the parent object in
                            // userList keeps its full child list.
                            deviceList.add(sharedDevInfo.copy(sharedChildList = mutableListOf(it)))
                        }
                    }
                }
                result.add(
                    SharedUserInfo.copyWithSharedDeviceList(user, deviceList)
                )
            }

            list = result
        }
        return list
    }

    /**
     * The raw result is always emitted first. Only on success is the user list built and posted.
     * postValue is used because this runs on IO. Each item takes its avatar from the cache, or
     * null if it is not cached yet. Shared children are nested under their parents rather than
     * listed on their own.
     */
    fun getDevShareUserList(loadAvt: Boolean = true) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = xmDevShareRequest.getDevShareUserListSuspend()
            _shareResult.emit(result)
            if (result.success) {
                val devShareUsers = result.data ?: listOf()
                val userInfoList = devShareUsers.map {
                    SharedUserInfo(
                        avatars[it.uuid],
                        it.name,
                        toSharedDeviceInfos(it.shared_list, false),
                        it.status,
                        it.uid,
                        it.user_id,
                        it.uuid,
                    )
                }

                _userInfos.postValue(userInfoList)
                // A user with a null uuid is sent as an empty string, so it is requested unless
                // that key is already cached.
                if (loadAvt) getUserInfos(ArrayList(userInfoList.map { it.uuid ?: "" }))
            }
        }

    }

    /**
     * 根据设备列表返回需要的分享设备信息列表
     * @param favoriteSharedList 分享设备列表
     * @param includeDevInSharedChild 是否包括分享子设备
     * */
    fun toSharedDeviceInfos(
        favoriteSharedList: List<SharedDev>?,
        includeDevInSharedChild: Boolean
    ): ArrayList<SharedDeviceInfo> {
        // There are two passes. The first resolves each sn as a parent device, adds it to the
        // result and records it by sn. The second resolves the leftovers as child devices. Running
        // all parents first means a child finds its parent whatever the order of the share list.
        val sharedDeviceList = arrayListOf<SharedDeviceInfo>()
        val sharedDeviceInfoMap = hashMapOf<String, SharedDeviceInfo>()
        val orphanSharedDeviceList = arrayListOf<SharedDev>() // 孤儿设备没有指定网关
        favoriteSharedList?.forEach { sharedDev ->
            val parentDevice = XmDevRepository.findXmDevice(sharedDev.sn)
            if (parentDevice != null) { // 父类设备，直接加入列表
                val parentSharedDevInfo = SharedDeviceInfo(sharedDev, parentDevice)
                sharedDeviceList.add(parentSharedDevInfo)
                // 存在子设备时，在子设备分享列表记录由父设备组成的分享信息
                sharedDeviceInfoMap[sharedDev.sn] = parentSharedDevInfo
            } else {
                orphanSharedDeviceList.add(sharedDev)
            }
        }

        orphanSharedDeviceList.forEach { sharedDev ->
            val childDev = XmDevRepository.findChildDevice(sharedDev.sn)
            if (childDev != null) {
                val childSharedDevInfo = SharedDeviceInfo(sharedDev, childDev)
                // The child attaches only if its parentId equals the sn of a parent shared in the
                // same list. Otherwise the child appears only when includeDevInSharedChild is
                // true.
                val parentSharedDevInfo = sharedDeviceInfoMap[childDev.parentId]
                if (null != parentSharedDevInfo) {
                    // The child list is created on the first attached child.
                    if (parentSharedDevInfo.sharedChildList == null) {
                        parentSharedDevInfo.sharedChildList = arrayListOf()
                    }
                    (parentSharedDevInfo.sharedChildList as MutableList<SharedDeviceInfo>?)?.add(childSharedDevInfo)
                }
                /**
                 * 对于单独显示的，不管有没有入 map，都要加入
                 * */
                if (includeDevInSharedChild) {
                    sharedDeviceList.add(childSharedDevInfo)
                }
            } else {
                // An sn that matches neither a parent nor a child device is logged and left out of
                // the result.
                LogMessageBuilder.log("Shared device is not found in device list: ", sharedDev.sn, 6, tag())
            }


        }
        return sharedDeviceList
    }

    /**
     * A device that getDevice cannot resolve is recorded with an empty name and model. Only the
     * saved region's en value is sent, or an empty string when no region is saved.
     */
    suspend fun requestShareRecord(
        sharedId: String,
        list: List<SharedDeviceInfo>,
        code: String?,
        remark: String?,
        isShare: Boolean
    ): FlowDataResult<Boolean> {
        val recordList = list.map {
            ShareDevInfoBean(
                it.getDevice()?.device_name ?: "",
                it.getDevice()?.device_model ?: "",
                it.shareInfo.sn
            )
        }

        val region = RegionUtils.getSavedRegion()
        // The flag after remark is 1 only when code equals one of the two listed strings. The last
        // argument is 0 for a share and 1 otherwise.
        return accountRequest.reportShareRecord(
            ShareDevRecordParams(
                sharedId,
                region?.en ?: "",
                2,
                recordList,
                code ?: "",
                remark ?: "",
                if ((code == "201002" || code == "9100207")) 1 else 0,
                if (isShare) 0 else 1,
            )
        )
    }

    /**
     * This takes raw serial strings. The method returns the delete result as soon as the delete
     * call finishes. On success, the state-change report runs in a separate coroutine, so its
     * outcome does not change the returned value.
     */
    suspend fun requestDelShareDevList(
        id: String,
        matchedList: ArrayList<String>
    ): FlowDataResult<String> {
        val result = xmDevShareRequest.requestDelShareDevList(id, matchedList)
        if (result.success) {
            viewModelScope.launch(Dispatchers.IO) {
                val devList = matchedList.map {
                    // Each sn is looked up first as a device and then as a child. If neither is
                    // found, the name and model fields are empty strings.
                    val shareDevice = XmDevRepository.findDevice(it)
                    if (shareDevice != null) {
                        DevShareStateChangeParams.Device(
                            shareDevice.device_name ?: "",
                            shareDevice.device_model ?: "",
                            it
                        )
                    } else {
                        // child dev
                        val childDevice = XmDevRepository.findChild(it)
                        DevShareStateChangeParams.Device(
                            childDevice?.child_name ?: "",
                            childDevice?.child_name ?: "",
                            it
                        )
                    }


                }
                accountRequest.reportDevShareStateChange(
                    DevShareStateChangeParams(
                        3,
                        devList,
                        id,
                        2
                    )
                )
            }

        }
        return result
    }

    /**
     * When isDelAll is true, the delete request gets null instead of a serial list. This overload
     * also emits the delete result to awaitDelStateView before reporting. The report still lists
     * every entry in devInfo.
     */
    suspend fun requestDelShareDevList(
        id: String,
        devInfo: List<SharedDeviceInfo>,
        isDelAll: Boolean
    ): FlowDataResult<String> {
        val sns =
            if (isDelAll) null else devInfo.map { it.shareInfo.sn }.toMutableList()
        val result = xmDevShareRequest.requestDelShareDevList(id, sns)
        awaitDelStateView.emit(result)
        if (result.success) {
            viewModelScope.launch(Dispatchers.IO) {
                accountRequest.reportDevShareStateChange(
                    DevShareStateChangeParams(
                        3,
                        devInfo.map {
                            DevShareStateChangeParams.Device(
                                it.getDevice()?.device_name ?: "",
                                it.getDevice()?.device_model ?: "",
                                it.shareInfo.sn
                            )
                        },
                        id,
                        2
                    )
                )
            }

        }
        return result
    }

    /**
     * Sends the serial of each selected device to share with user id and returns the request
     * result unchanged.
     */
    suspend fun requestShareDevSnList(
        id: String,
        sharedList: List<SharedDeviceInfo>
    ): FlowDataResult<List<String>> {
        val snList =  sharedList.map { it.shareInfo.sn }
        return xmDevShareRequest.requestShareDevToUserSuspend(id, ArrayList(snList))
    }

}
