/*
 * Groups family management calls to XMHttp in two styles. acquireFamilyUserList returns a cold
 * Flow that emits one result per collection, while the other methods send a request and return at
 * once, with the callback classes posting the outcome to the paired success and error
 * UnPeekLiveData fields below. Callers must observe those fields to see results, and each callback
 * keeps a reference to this instance until it runs.
 */
package com.valvodex.modular.request.xm

import android.util.Log
import com.valvodex.baseuslibrary.livedata.UnPeekLiveData
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.http.bean.homemgr.xm.XmFamilyBean
import com.valvodex.modular.request.FlowDataResult
import com.jalvivia.xmapi.XMHttp
import com.jalvivia.xmapi.bean.FamilyInfo
import com.jalvivia.xmapi.bean.UpdateFamilyDeviceParams
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class XmFamilyMgrRequest {

    /**
     * Only EditFamilyCallBack writes here, and only the value 1; failures go to editFamilyError
     * instead.
     */
    val editFamilyResult = UnPeekLiveData<Int>() //1成功
    val editFamilyError = UnPeekLiveData<String>()
    /**
     * Holds the account passed to shareFamily; the matching error field holds a message or an
     * empty string.
     */
    val shareFamilySuccess = UnPeekLiveData<String>()
    val shareFamilyError = UnPeekLiveData<String>()
    /**
     * Holds the shareId passed to deleteShareMember.
     */
    val deleteShareMemberSuccess = UnPeekLiveData<String>()
    val deleteShareMemberError = UnPeekLiveData<String>()
    val moveDeviceSuccess = UnPeekLiveData<String>()
    val moveDeviceError = UnPeekLiveData<String>()

    fun acquireFamilyUserList(): Flow<FlowDataResult<XmFamilyBean>> = flow {
        emit(
            suspendCoroutine {   cot->
                    XMHttp.toReadFamilyList(object : HttpCallBack<XMRspBase<Any>>() {
                        /**
                         * 这个是请求出错的回调
                         */
                        override fun error(error: String?) {
                            Log.d("Family", "readFamilyListFail: " + error)
                            RequestErrorHandler.resumeWithRequestError(6, FlowDataResult.Companion, null, error ?: "", null, cot)
                        }

                        /**
                         * 这个是请求成功的回调
                         */
                        override fun success(base: XMRspBase<Any>?) {
                            // A null base counts as failure and goes to the error path with an
                            // empty message.
                            if (base?.isResult != true){
                                RequestErrorHandler.resumeWithRequestError(6, FlowDataResult.Companion, null, base?.msg ?: "", null, cot)
                            }else{
                                // The payload is read as XmFamilyBean; if getPayload yields null,
                                // an empty XmFamilyBean() is emitted as a success instead of an
                                // error.
                                cot.resume(FlowDataResult.success(base?.getPayload(XmFamilyBean::class.java)?: XmFamilyBean()))
                            }
                        }
                    })
            }

        )
    }

    /** Renames a family; the result goes to editFamilyResult or editFamilyError. */
    fun editFamily(familyId: String, familyName: String) {
        // Only the id and the name are set here; no other FamilyInfo field is filled in.
        val familyInfo = FamilyInfo()
        familyInfo.family_id = familyId
        familyInfo.family_name = familyName
        XMHttp.toUpdateFamily(familyInfo, EditFamilyCallBack(this))
    }

    /** Shares a family with an account in the given role; the account goes to shareFamilySuccess. */
    fun shareFamily(account: String, familyId: String, role: Int) {
        XMHttp.toShareFamily(familyId, account, role, ShareFamilyCallBack(this, account))
    }

    /** The owner removes a member from a family; the member goes to deleteShareMemberSuccess. */
    fun deleteShareMember(familyId: String, shareId: String) {
        XMHttp.toDeleteShareFamily(familyId, shareId, OwnerDeleteShareFamilyMemberCallBack(this, shareId))
    }

    /** Moves a device into another family; that family's id goes to moveDeviceSuccess. */
    fun moveDev2Home(deviceSn: String, productId: String, familyId: String) {
        val device = UpdateFamilyDeviceParams.DevicesDTO()
        device.product = productId
        device.sn = deviceSn
        val params = UpdateFamilyDeviceParams()
        params.family_id = familyId
        // The request always carries exactly one device, identified by productId and deviceSn.
        params.devices = listOf(device)
        XMHttp.toUpdateFamilyDevice(params, MoveDev2HomeCallBack(this, familyId))
    }
}
