package com.valvodex.modular.request.xm

import com.valvodex.modular.http.bean.EmptyBean
import com.valvodex.modular.http.bean.FaceInfoBean
import com.valvodex.modular.http.bean.FaceList
import com.valvodex.modular.http.bean.FacePictureURLBean
import com.valvodex.modular.request.FlowDataResult
import com.jalvivia.xmapi.XMHttp
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

/**
 * Each method sends one named XMHttp action with a parameter map and hands a callback the
 * continuation; the caller resumes only when that callback delivers a Result.
 */
class XmFaceRecognition {

    //删除设备所有人脸
    suspend fun deleteDeviceAllFaceFeature(sn: String, product: String): Result<EmptyBean> {
        return FlowDataResult.suspendRunNotNull {
            val map = mapOf(
                "sn" to sn,
                "product" to product
            )
            XMHttp.toCallAction("DeleteDeviceAllFaceFeature", map, DeleteDeviceAllFaceFeatureCallback(this@suspendRunNotNull))
        }
    }

    suspend fun copyDeviceAllFaceFeature(sn: String, product: String, toRecvs: ArrayList<String>): Result<Any> {
        return FlowDataResult.suspendRunNotNull {
            val map = HashMap<String, Any?>()
            map["sn"] = sn
            map["product"] = product
            map["to_recvs"] = toRecvs
            XMHttp.toCallAction("CopyDeviceAllFaceFeature", map, CopyDeviceAllFaceFeatureCallback(this@suspendRunNotNull))
        }
    }

    suspend fun getDeviceAllFaceFeature(
        sn: String,
        product: String
    ): Result<FaceList> {
        // The callback must resume this continuation exactly once; if it never does, the caller
        // stays suspended until its coroutine is cancelled.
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
    ): Result<EmptyBean> {
        return suspendCancellableCoroutine {
            val map = HashMap<String, Any?>()
            map["sn"] = sn
            map["product"] = product
            // A null id is left out of the map entirely rather than sent as a null value, so the
            // request carries no face_id key.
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
    ): Result<EmptyBean> {
        return suspendCancellableCoroutine<Result<EmptyBean>> {
            val map = HashMap<String, Any?>()
            map["sn"] = sn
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
    suspend fun getStrangeFaceFeature(
            timestamp: Long,
            sn: String,
            docId: String?
    ): Result<*> {
        return suspendCancellableCoroutine<Result<*>> {
            val map = HashMap<String, Any?>()
            map["sn"] = sn
            map["timestamp"] = timestamp
            if (docId != null) {
                map["doc_id"] = docId!!
            }
            XMHttp.toCallAction(
                    "GetUnknownFaceFeature",
                    map,
                    GetStrangeFaceFeatureCallback(it)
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
    ): Result<*> {
        return suspendCancellableCoroutine<Result<*>> {
            val map = HashMap<String, Any?>()
            map["start_time"] = startTime
            map["end_time"] = endTime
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
    ): Result<EmptyBean> {
        return suspendCancellableCoroutine<Result<EmptyBean>> {
            // Values here are non-null (Any), so optional fields can only be skipped, never stored
            // as null.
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
    suspend fun getFacePictureURL(sn: String, product: String): Result<FacePictureURLBean> {
        return suspendCancellableCoroutine<Result<FacePictureURLBean>> {
            val map = HashMap<String, Any>()
            map["sn"] = sn
            map["product"] = product
            XMHttp.toCallAction(
                    "GetFacePictureURL",
                    map,
                    GetFacePictureURLCallback(it)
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
        // On expiry, withTimeout cancels the upload block and throws TimeoutCancellationException
        // to the caller instead of returning a Result.failure.
        return withTimeout(timeoutMillis) {
            uploadFileCoroutineBlock(sn, product, path)
        }
    }

    suspend fun addFaceFeature(sn: String, product: String, info: FaceInfoBean): Result<EmptyBean> {
        return suspendCancellableCoroutine {
            val map = HashMap<String, Any?>()
            map["sn"] = sn
            map["product"] = product
            //为空就不传
            if ("${info.face_id}".isNotEmpty()) {
                map["face_id"] = "${info.face_id}"
            }
            // These fields are always sent as strings, even when the source field is null.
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
    ): Result<Any> {
        return suspendCancellableCoroutine {
            val map = HashMap<String, Any?>()
            map["start_time"] = startTime
            map["end_time"] = endTime
            // Unlike getFaceIdList, this query takes a list of devices under "devices" rather than
            // a single "sn".
            map["devices"] = deviceSNS
            map["size"] = size
            // The sort and type values are fixed here; callers cannot change them.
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
    ): Result<Any> {
        return suspendCancellableCoroutine {
            val map = HashMap<String, Any?>()
            map["start_time"] = startTime
            map["end_time"] = endTime
            map["sn"] = deviceSN
            map["size"] = size
            map["sort"] = 0
            // Unlike delFaceFeature, a null faceId here is sent as 0L, so face_id is always
            // present in the request.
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
    ): Result<Any> {
        return suspendCancellableCoroutine {
            val map = HashMap<String, Any?>()
            map["start_time"] = startTime
            map["end_time"] = endTime
            map["devices"] = deviceSNS
            XMHttp.toCallAction("GetFaceIdCount", map, GetFaceIdCountCallback(it))
            //处理取消
            it.invokeOnCancellation { }
        }
    }

}
