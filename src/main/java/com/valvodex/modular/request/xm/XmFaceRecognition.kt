/*
 * Turns the XMHttp SDK's callback-based face-recognition requests into suspend functions that
 * return a Result. Some methods call a dedicated XMHttp method. Others use XMHttp.toCallAction
 * with an action name and a parameter map. Each request suspends in suspendCancellableCoroutine
 * and hands its continuation to a callback object. That callback resumes it once with
 * Result.success or Result.failure. Several callbacks serve both request styles, so paired
 * overloads filter and check responses the same way. The cancellation handlers are empty, so
 * cancelling only ends the caller's wait. Two methods go through FlowDataResult.suspendRunNotNull
 * instead of returning a Result.
 */
package com.valvodex.modular.request.xm

import com.jalvivia.xmapi.XMHttp
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack
import com.valvodex.modular.http.bean.DeleteAllFaceResultPayload
import com.valvodex.modular.http.bean.EmptyBean
import com.valvodex.modular.http.bean.FaceIdCount
import com.valvodex.modular.http.bean.FaceInfoBean
import com.valvodex.modular.http.bean.FaceList
import com.valvodex.modular.http.bean.FacePictureURLBean
import com.valvodex.modular.http.bean.StrangeFaceFeatureResultBean
import com.valvodex.modular.request.FlowDataResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Has no fields, so an instance keeps no state between calls and any instance can serve any
 * request.
 */
class XmFaceRecognition{

    /**
     * 上传文件
     * */
    suspend fun uploadFileCoroutine(url: String, file: String, header: String): Result<Unit> = withContext(Dispatchers.IO) {
        // Because of the surrounding withContext, the SDK call starts on a Dispatchers.IO thread.
        // The caller stays suspended until UploadFileCallback resumes it, and SDK errors come back
        // as Result.failure rather than as thrown exceptions.
        suspendCancellableCoroutine<Result<Unit>> {
            XMHttp.toUploadFile(url, file, header, UploadFileCallback(it))
            // The handler does nothing, so cancelling the caller ends its wait with
            // CancellationException, and nothing here stops the upload. A later resume on the
            // already cancelled continuation is ignored by kotlinx.coroutines.
            it.invokeOnCancellation(UploadFileCancelHandler)
        }
    }

    /**
     * Holds exactly one continuation, so each callback object serves one request. Resuming the
     * same CancellableContinuation a second time throws IllegalStateException.
     */
    private class UploadFileCallback(private val continuation: CancellableContinuation<Result<Unit>>): HttpCallBack<XMRspBase<Any>>(){
        override fun error(err: String) {
            // The SDK's error text becomes the exception message, e.g. error("timeout") resumes
            // with Result.failure(Exception("timeout")).
            continuation.resume(Result.failure(Exception(err)))
        }

        override fun success(header: XMRspBase<Any>?) {
            // The response content is never inspected, so any success callback counts as a
            // successful upload. A header that is not an XMRspBase<*> throws ClassCastException here.
            header as XMRspBase<*>?
            continuation.resume(Result.success(Unit))
        }
    }

    /**
     * A stateless singleton, so every upload call registers this same no-op handler.
     */
    private object UploadFileCancelHandler: (Throwable?) -> Unit{
        override fun invoke(cause: Throwable?) {

        }
    }

    /**
     * 获取人脸列表
     * */
    suspend fun getFaceList(groupId: Long, startIndex: Long, deviceId: String, itemCount: Long): Result<FaceList?> = suspendCancellableCoroutine {
        // The SDK takes the arguments as deviceId, groupId, startIndex, itemCount, which is not
        // the order of this method's parameters.
        XMHttp.getFaceList(deviceId, groupId, startIndex, itemCount, GetFaceListCallback(it))
        it.invokeOnCancellation(GetFaceListCancelHandler)
    }

    /**
     * The action-based getFaceList overload also uses this callback, so both overloads return
     * lists filtered the same way.
     */
    private class GetFaceListCallback(private val continuation: CancellableContinuation<Result<FaceList?>>): HttpCallBack<XMRspBase<Any>>(){
        override fun error(err: String) {
            continuation.resume(Result.failure(Exception(err)))
        }

        override fun success(header: XMRspBase<Any>?) {
            // A null response resumes with Result.success(null), not with a failure.
            val response = header as XMRspBase<*>?
            val faceList = response?.getPayload(FaceList::class.java)
            // Entries without a usable image address are removed in place. For example, faces with
            // addresses "a", "" and null leave only "a", and the list may come back empty.
            faceList?.list?.removeIf {
                it.face_address.isNullOrBlank()
            }
            continuation.resume(Result.success(faceList))
        }
    }
    private object GetFaceListCancelHandler: (Throwable?) -> Unit{
        override fun invoke(cause: Throwable?) {

        }
    }

    /**
     * 获取陌生人脸列表
     * */
    suspend fun getUnknownFaceList(startTime: Long, endTime: Long, deviceId: String, itemCount: Int): Result<FaceList?> = suspendCancellableCoroutine {
        // Uses a dedicated XMHttp method with a single device id, while the overload further down
        // sends a device list through toCallAction.
        XMHttp.getUnknownFaceList(deviceId, startTime, endTime, itemCount, GetUnknownFaceListCallback(it))
        it.invokeOnCancellation(GetUnknownFaceListCancelHandler)
    }

    /**
     * The GetUnknownFaceList action request also uses this callback, and it filters entries
     * exactly as GetFaceListCallback does.
     */
    private class GetUnknownFaceListCallback(private val continuation: CancellableContinuation<Result<FaceList?>>) : HttpCallBack<XMRspBase<Any>>(){
        override fun error(err: String) {
            continuation.resume(Result.failure(Exception(err)))
        }

        override fun success(header: XMRspBase<Any>?) {
            val response = header as XMRspBase<*>?
            val faceList = response?.getPayload(FaceList::class.java)
            faceList?.list?.removeIf {
                it.face_address.isNullOrBlank()
            }
            continuation.resume(Result.success(faceList))
        }
    }

    private object GetUnknownFaceListCancelHandler: (Throwable?) -> Unit{
        override fun invoke(cause: Throwable?) {

        }
    }

    /**
     * 获取人脸图片临时地址
     * */
    suspend fun getFacePictureURL(deviceId: String,type:String,path:String): Result<FacePictureURLBean?> = suspendCancellableCoroutine {
        XMHttp.getFacePictureURL(deviceId, type, path, FacePictureURLCallback(it))
        it.invokeOnCancellation(FacePictureURLCancelHandler)
    }

    private class FacePictureURLCallback(private val continuation: CancellableContinuation<Result<FacePictureURLBean?>>): HttpCallBack<XMRspBase<Any>>(){
        override fun error(err: String) {
            continuation.resume(Result.failure(Exception(err)))
        }

        override fun success(header: XMRspBase<Any>?) {
            val response = header as XMRspBase<*>?
            val facePictureURLBean = response?.getPayload(FacePictureURLBean::class.java)
            // The response code is not checked, so any success callback resolves as success with
            // whatever getPayload returned, possibly null.
            continuation.resume(Result.success(facePictureURLBean))
        }
    }

    private object FacePictureURLCancelHandler: (Throwable?) -> Unit{
        override fun invoke(cause: Throwable?) {

        }
    }

    /**
     * 更新人脸特征
     * */
    suspend fun updateFaceFeature(deviceId: String,groupId: String,fileName: String,domainId: String): Result<EmptyBean?> = suspendCancellableCoroutine {
        XMHttp.updateFaceFeature(deviceId, groupId, fileName, domainId, UpdateFaceFeatureCallback(it))
        it.invokeOnCancellation(UpdateFaceFeatureCancelHandler)
    }

    /**
     * The UpdateFaceFeatureInfo action also uses this callback, and it is the only callback here
     * that checks the response code.
     */
    private class UpdateFaceFeatureCallback(private val continuation: CancellableContinuation<Result<EmptyBean?>>): HttpCallBack<XMRspBase<Any>>(){
        override fun error(err: String) {
            continuation.resume(Result.failure(Exception(err)))
        }

        override fun success(header: XMRspBase<Any>?) {
            val response = header as XMRspBase<*>?
            val emptyBean = response?.getPayload(EmptyBean::class.java)
            // A non-zero code on the success path becomes a failure, and its message may be null.
            if (response?.code == 0) {
                continuation.resume(Result.success(emptyBean))
            } else {
                // A null response lands here as well, since null?.code is null rather than 0.
                continuation.resume(Result.failure(Exception(response?.msg)))
            }
        }
    }

    private object UpdateFaceFeatureCancelHandler: (Throwable?) -> Unit{
        override fun invoke(cause: Throwable?) {

        }
    }

    /**
     * 从陌生人人脸图片库获取人脸特征值
     * */
    suspend fun getStrangeFaceFeature(eventTime: Long, deviceId: String, path: String): Result<StrangeFaceFeatureResultBean?> = suspendCancellableCoroutine {
        // The SDK takes the arguments as deviceId, path, eventTime, which is not the order of this
        // method's parameters.
        XMHttp.getStrangeFaceFeature(deviceId, path, eventTime, StrangeFaceFeatureCallback(it))
        it.invokeOnCancellation(StrangeFaceFeatureCancelHandler)
    }

    /**
     * The GetUnknownFaceFeature action request also uses this callback, so both
     * getStrangeFaceFeature variants read the payload the same way.
     */
    private class StrangeFaceFeatureCallback(private val continuation: CancellableContinuation<Result<StrangeFaceFeatureResultBean?>>): HttpCallBack<XMRspBase<Any>>(){
        override fun error(err: String) {
            continuation.resume(Result.failure(Exception(err)))
        }

        override fun success(header: XMRspBase<Any>?) {
            val response = header as XMRspBase<*>?
            val strangeFaceFeatureBean = response?.getPayload(StrangeFaceFeatureResultBean::class.java)
            continuation.resume(Result.success(strangeFaceFeatureBean))
        }
    }

    private object StrangeFaceFeatureCancelHandler: (Throwable?) -> Unit{
        override fun invoke(cause: Throwable?) {

        }
    }


    //删除设备所有人脸
    suspend fun deleteDeviceAllFaceFeature(sn: String, product: String): FlowDataResult<DeleteAllFaceResultPayload> {
        // The block runs with suspendRunNotNull's lambda receiver, and this@suspendRunNotNull
        // hands that receiver to the callback as its target.
        return FlowDataResult.suspendRunNotNull {
            val map = mapOf(
                "sn" to sn,
                "product" to product
            )
            XMHttp.toCallAction("DeleteDeviceAllFaceFeature", map, DeleteAllFaceFeatureCallback(this@suspendRunNotNull))
        }
    }

    suspend fun copyDeviceAllFaceFeature(sn: String, product: String, toRecvs: List<Map<String, String?>>): FlowDataResult<Any> {
        // Sent as CopyDeviceAllFaceFeatureAction has it: {src: {sn, product}, dests: [{sn, product}]}.
        val dests = ArrayList<Map<String, Any>>(toRecvs.map { dest -> dest.filterValues { it != null }.mapValues { it.value!! } })
        // dests drops null values from each destination before the !!, so the !! cannot throw. For
        // example, {sn="A", product=null} becomes {sn="A"}, and an all-null entry is still sent as
        // an empty map.
        return FlowDataResult.suspendRunNotNull(function = CopyDeviceAllFaceFeatureAction(sn, product, dests))
    }

    suspend fun getDeviceAllFaceFeature(
        sn: String,
        product: String
    ): Result<FaceList?> {
        // Uses the generic toCallAction entry point: the action is named by a string and its
        // inputs go in a parameter map.
        return suspendCancellableCoroutine {
            val map = HashMap<String, Any?>()
            map["sn"] = sn
            map["product"] = product
            XMHttp.toCallAction(
                "GetDeviceAllFaceFeature",
                map,
                GetDeviceAllFaceFeatureCallback(it)
            )
            //处理取消
            it.invokeOnCancellation { }
        }
    }

    /**
     * desp: 删除人脸
     */
    suspend fun delFaceFeature(
            sn: String,
            product: String,
            faceId: Long?,
            featureId: Long?
    ): Result<EmptyBean?> {
        return suspendCancellableCoroutine {
            val map = HashMap<String, Any?>()
            map["sn"] = sn
            map["product"] = product
            // face_id and feature_id are added only when they are non-null. With both null, the
            // request carries just sn and product.
            if (faceId != null) {
                map["face_id"] = faceId
            }
            if (featureId != null) {
                map["feature_id"] = featureId!!
            }
            XMHttp.toCallAction(
                    "DeleteFaceFeature",
                    map,
                    DelFaceFeatureCallback(it)
            )
            //处理取消
            it.invokeOnCancellation { }
        }
    }

    /**
     * desp: 删除陌生人
     */
    suspend fun delStrangeFaceFeature(
            sn: String,
            faceId: Long?,
            docId: String?
    ): Result<EmptyBean?> {
        return suspendCancellableCoroutine<Result<EmptyBean?>> {
            val map = HashMap<String, Any?>()
            map["sn"] = sn
            // doc_id and face_id are each omitted when null, so the request may carry sn alone.
            if (docId != null) {
                map["doc_id"] = docId!!
            }
            if (faceId != null) {
                map["face_id"] = faceId
            }
            XMHttp.toCallAction(
                    "DeleteUnknownFace",
                    map,
                    DelStrangeFaceFeatureCallback(it)
            )
            //处理取消
            it.invokeOnCancellation { }
        }
    }

    /**
     * desp: 获取陌生人人脸
     */
    @JvmName("getStrangeFaceFeatureAction")
    suspend fun getStrangeFaceFeature(
            timestamp: Long,
            sn: String,
            docId: String?
    ): Result<StrangeFaceFeatureResultBean?> {
        // The @JvmName is needed because this overload and the earlier getStrangeFaceFeature share
        // the JVM signature (long, String, String) once nullability is erased. A Kotlin call with
        // a non-null String third argument resolves to the earlier overload, since String is more
        // specific than String?. A String? value or named arguments such as docId reach this one.
        return suspendCancellableCoroutine<Result<StrangeFaceFeatureResultBean?>> {
            val map = HashMap<String, Any?>()
            map["sn"] = sn
            map["timestamp"] = timestamp
            if (docId != null) {
                map["doc_id"] = docId!!
            }
            XMHttp.toCallAction(
                    "GetUnknownFaceFeature",
                    map,
                    StrangeFaceFeatureCallback(it)
            )
            //处理取消
            it.invokeOnCancellation { }
        }
    }

    /**
     * desp: 获取陌生人列表
     */
    suspend fun getUnknownFaceList(
            startTime: Long,
            endTime: Long,
            devices: ArrayList<String?>,
            size: Int
    ): Result<FaceList?> {
        return suspendCancellableCoroutine<Result<FaceList?>> {
            val map = HashMap<String, Any?>()
            map["start_time"] = startTime
            map["end_time"] = endTime
            // The device list is sent as given, null entries included, and sort is always 0.
            map["devices"] = devices
            map["size"] = size
            map["sort"] = 0
            XMHttp.toCallAction(
                    "GetUnknownFaceList",
                    map,
                    GetUnknownFaceListCallback(it)
            )
            //处理取消
            it.invokeOnCancellation { }
        }
    }

    /**
     * 编辑人脸
     */
    suspend fun updateFaceFeature(
            sn: String,
            product: String,
            faceId: Long,
            facePath: String?,
            faceName: String?
    ): Result<EmptyBean?> {
        // Reuses UpdateFaceFeatureCallback, so a non-zero response code resolves as a failure.
        // faceId is always sent, while face_path and face_name are left out when null.
        return suspendCancellableCoroutine<Result<EmptyBean?>> {
            val map = HashMap<String, Any>()
            map["sn"] = sn
            map["product"] = product
            map["face_id"] = faceId
            if (facePath != null) {
                map["face_path"] = facePath!!
            }
            if (faceName != null) {
                map["face_name"] = faceName!!
            }
            XMHttp.toCallAction("UpdateFaceFeatureInfo", map,
                    UpdateFaceFeatureCallback(it)
            )
            //处理取消
            it.invokeOnCancellation { }
        }
    }

    /**
     * 获取设备人脸图片地址
     */
    suspend fun getFacePictureURL(sn: String, product: String): Result<FacePictureURLBean?> {
        // Shares FacePictureURLCallback with the three-argument overload, so the payload is read
        // without any code check.
        return suspendCancellableCoroutine<Result<FacePictureURLBean?>> {
            val map = HashMap<String, Any>()
            map["sn"] = sn
            map["product"] = product
            XMHttp.toCallAction(
                    "GetFacePictureURL",
                    map,
                    FacePictureURLCallback(it)
            )
            //处理取消
            it.invokeOnCancellation { }
        }
    }

    /**
     * desp: 上传文件
     */
    suspend fun uploadFileCoroutine(
            sn: String,
            product: String?,
            path: String,
            timeoutMillis: Long
    ): Result<Unit> {
        // When timeoutMillis runs out, withTimeout cancels the inner call and throws
        // TimeoutCancellationException instead of returning a Result. A null product makes the !!
        // throw NullPointerException before any request starts.
        return withTimeout(timeoutMillis) {
            // The three values go positionally into the url, file and header parameters of the
            // IO-dispatched overload above.
            uploadFileCoroutine(sn, product!!, path)
        }
    }

    suspend fun addFaceFeature(sn: String, product: String, info: FaceInfoBean): Result<EmptyBean?> {
        return suspendCancellableCoroutine {
            val map = HashMap<String, Any?>()
            map["sn"] = sn
            map["product"] = product
            //为空就不传
            if (info.face_id != null && "${info.face_id}".isNotEmpty()) {
                map["face_id"] = "${info.face_id}"
            }
            // These three keys are always sent. A null field becomes the literal text "null"
            // through the string template.
            map["face_feature"] = "${info.face_feature}"
            map["face_path"] = "${info.face_path}"
            map["face_name"] = "${info.face_name}"//人名
            XMHttp.toCallAction("AddFaceFeature", map, AddFaceFeatureCallback(it))
            //处理取消
            it.invokeOnCancellation { }
        }
    }

    suspend fun getFaceList(
            startTime: Long,
            endTime: Long,
            deviceSNS: List<String>,
            size: Long
    ): Result<FaceList?> {
        return suspendCancellableCoroutine {
            val map = HashMap<String, Any?>()
            map["start_time"] = startTime
            map["end_time"] = endTime
            map["devices"] = deviceSNS
            map["size"] = size
            // sort and type are always 0. This overload selects by a time range and a device list,
            // not by group and start index.
            map["sort"] = 0
            map["type"] = 0
            XMHttp.toCallAction("GetFaceList", map, GetFaceListCallback(it))
            //处理取消
            it.invokeOnCancellation { }
        }
    }

    suspend fun getFaceIdList(startTime: Long,
                              endTime: Long,
                              deviceSN: String,
                              size: Long,
                              faceId: Long?
    ): Result<FaceList?> {
        return suspendCancellableCoroutine {
            val map = HashMap<String, Any?>()
            map["start_time"] = startTime
            map["end_time"] = endTime
            map["sn"] = deviceSN
            map["size"] = size
            map["sort"] = 0
            // A null faceId is sent as 0L, so the face_id key is always present.
            map["face_id"] = faceId ?: 0L
            XMHttp.toCallAction("GetFaceIdList", map, GetFaceIdListCallback(it))
            //处理取消
            it.invokeOnCancellation { }
        }
    }

    suspend fun getFaceIdCount(
            startTime: Long,
            endTime: Long,
            deviceSNS: ArrayList<String>
    ): Result<FaceIdCount?> {
        return suspendCancellableCoroutine {
            val map = HashMap<String, Any?>()
            map["start_time"] = startTime
            map["end_time"] = endTime
            map["devices"] = deviceSNS
            // Sends the time range and device list only; like the other action calls, its
            // cancellation handler does nothing.
            XMHttp.toCallAction("GetFaceIdCount", map, GetFaceIdCountCallback(it))
            //处理取消
            it.invokeOnCancellation { }
        }
    }
}
