package com.valvodex.modular.request.xm

import com.valvodex.modular.http.bean.EmptyBean
import com.valvodex.modular.http.bean.FaceList
import com.valvodex.modular.http.bean.FacePictureURLBean
import com.valvodex.modular.http.bean.StrangeFaceFeatureResultBean
import com.jalvivia.xmapi.XMHttp
import com.jalvivia.xmapi.entity.XMRspBase
import com.jalvivia.xmapi.http.HttpCallBack
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * Wraps XMHttp face-recognition calls as suspend functions that report results through Result
 * instead of callbacks.
 */
class XmFaceRecognition{

    /**
     * 上传文件
     * */
    suspend fun uploadFileCoroutine(url: String, file: String, header: String): Result<Unit> = withContext(Dispatchers.IO) {
        // Only the upload starts its XMHttp call on Dispatchers.IO. The other methods call XMHttp
        // on the caller's dispatcher.
        suspendCancellableCoroutine<Result<Unit>> {
            XMHttp.toUploadFile(url, file, header, UploadFileCallback(it))
            // The handler is empty, so cancelling the coroutine does not stop the upload request.
            it.invokeOnCancellation(UploadFileCancelHandler)
        }
    }

    /**
     * error() resumes with a failure that carries err as its message. success() resumes with Unit.
     */
    private class UploadFileCallback(private val continuation: CancellableContinuation<Result<Unit>>): HttpCallBack(){
        override fun error(err: String) {
            continuation.resume(Result.failure(Exception(err)))
        }

        override fun success(header: Any?) {
            // The response content is never inspected, so any success callback counts as a
            // successful upload. A header that is not an XMRspBase throws ClassCastException here.
            header as XMRspBase?
            continuation.resume(Result.success(Unit))
        }
    }

    private object UploadFileCancelHandler: (Throwable?) -> Unit{
        override fun invoke(cause: Throwable?) {

        }
    }

    /**
     * 获取人脸列表
     * */
    suspend fun getFaceList(groupId: Long, startIndex: Long, deviceId: String, itemCount: Long): Result<FaceList?> = suspendCancellableCoroutine {
        // XMHttp takes deviceId first, unlike this method's parameter order.
        XMHttp.getFaceList(deviceId, groupId, startIndex, itemCount, GetFaceListCallback(it))
        it.invokeOnCancellation(GetFaceListCancelHandler)
    }

    private class GetFaceListCallback(private val continuation: CancellableContinuation<Result<FaceList?>>): HttpCallBack(){
        override fun error(err: String) {
            continuation.resume(Result.failure(Exception(err)))
        }

        override fun success(header: Any?) {
            val response = header as XMRspBase?
            val faceList = response?.getPayload(FaceList::class.java)
            // Entries with a null or blank face_address are removed in place, so the returned list
            // may be empty. A null response still resumes with success(null).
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
        XMHttp.getUnknownFaceList(deviceId, startTime, endTime, itemCount, GetUnknownFaceListCallback(it))
        it.invokeOnCancellation(GetUnknownFaceListCancelHandler)
    }

    private class GetUnknownFaceListCallback(private val continuation: CancellableContinuation<Result<FaceList?>>) : HttpCallBack(){
        override fun error(err: String) {
            continuation.resume(Result.failure(Exception(err)))
        }

        override fun success(header: Any?) {
            val response = header as XMRspBase?
            val faceList = response?.getPayload(FaceList::class.java)
            // Same filtering as the known-face list: entries without a usable face_address are
            // dropped before returning.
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

    private class FacePictureURLCallback(private val continuation: CancellableContinuation<Result<FacePictureURLBean?>>): HttpCallBack(){
        override fun error(err: String) {
            continuation.resume(Result.failure(Exception(err)))
        }

        override fun success(header: Any?) {
            val response = header as XMRspBase?
            val facePictureURLBean = response?.getPayload(FacePictureURLBean::class.java)
            // A null response or missing payload resumes as success with a null bean, not as a
            // failure.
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

    private class UpdateFaceFeatureCallback(private val continuation: CancellableContinuation<Result<EmptyBean?>>): HttpCallBack(){
        override fun error(err: String) {
            continuation.resume(Result.failure(Exception(err)))
        }

        override fun success(header: Any?) {
            val response = header as XMRspBase?
            val emptyBean = response?.getPayload(EmptyBean::class.java)
            // This is the only callback that checks the response code. A non-zero code on the
            // success path becomes a failure, and its message may be null.
            if (response?.code == 0) {
                continuation.resume(Result.success(emptyBean))
            } else {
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
        // XMHttp takes path before eventTime, the reverse of this method's parameter order.
        XMHttp.getStrangeFaceFeature(deviceId, path, eventTime, StrangeFaceFeatureCallback(it))
        it.invokeOnCancellation(StrangeFaceFeatureCancelHandler)
    }

    private class StrangeFaceFeatureCallback(private val continuation: CancellableContinuation<Result<StrangeFaceFeatureResultBean?>>): HttpCallBack(){
        override fun error(err: String) {
            continuation.resume(Result.failure(Exception(err)))
        }

        override fun success(header: Any?) {
            val response = header as XMRspBase?
            val strangeFaceFeatureBean = response?.getPayload(StrangeFaceFeatureResultBean::class.java)
            continuation.resume(Result.success(strangeFaceFeatureBean))
        }
    }

    private object StrangeFaceFeatureCancelHandler: (Throwable?) -> Unit{
        override fun invoke(cause: Throwable?) {

        }
    }
}
