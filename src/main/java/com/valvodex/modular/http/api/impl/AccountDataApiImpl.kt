package com.valvodex.modular.http.api.impl

import com.valvodex.component.net.utils.JsonParamUtils
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.data.DataResponse
import com.valvodex.modular.data.DataResult
import com.valvodex.modular.http.api.AccountApi
import com.valvodex.modular.http.bean.AccountInfo
import com.valvodex.modular.http.bean.AccountInfoBean
import com.valvodex.modular.http.bean.AlexaBindResultBean
import com.valvodex.modular.http.bean.AppUpgradeBean
import com.valvodex.modular.http.bean.CategoriesParamV2Bean
import com.valvodex.modular.http.bean.CommentBean
import com.valvodex.modular.http.bean.CountryModel
import com.valvodex.modular.http.bean.DeviceEventParam
import com.valvodex.modular.http.bean.EmptyBean
import com.valvodex.modular.http.bean.FeedbackUploadMultiFileBean
import com.valvodex.modular.http.bean.FileUploadParamBean
import com.valvodex.modular.http.bean.StreamDeviceParam
import com.valvodex.modular.http.bean.UploadAvatarBean
import com.valvodex.modular.http.bean.UserGuidesBean
import com.valvodex.modular.utils.RegionUtils
import com.valvodex.modular.http.bean.devshare.DevShareStateChangeParams
import com.valvodex.modular.http.bean.devshare.OwnerDelShareDevParams
import com.valvodex.modular.http.bean.devshare.ShareDevRecordParams
import com.valvodex.modular.http.bean.AreasModel
import com.valvodex.modular.request.FlowDataResult
import com.valvodex.modular.user.UserData
import com.valvodex.modular.request.ownerDelShareDevCoroutine
import com.valvodex.modular.request.reportShareRecord as requestShareRecord
import com.valvodex.modular.request.updateCommentStatus as requestCommentStatus
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The account side of the app's HTTP API over the AccountApi Retrofit service: sign-in, account
 * data, uploads, comments, sharing records and the global lists. Callback-style members report
 * through a DataResult, suspend members return a FlowDataResult.
 */
object AccountDataApiImpl : BaseApiImpl() {
    const val tag = "AccountDataApiImpl"

    @get:JvmName("instance")
    val instance: AccountDataApiImpl get() = this
    fun getInstance(): AccountDataApiImpl = this

    @get:JvmName("accountServiceValue")
    val accountService: AccountApi? by lazy { AccountServiceProvider() }
    fun getAccountService(): AccountApi? = accountService
    fun getApi(): AccountApi? = accountService

    /** The outcome of one step of a chained request (sign-in to the clouds, nickname, default home). */
    data class Result<T>(val success: Boolean, val message: String? = null, val code: String? = null, val data: T? = null) {
        constructor(message: String?, data: T?, code: String?, isSuccess: Boolean) : this(isSuccess, message, code, data)

        val isSuccess: Boolean get() = success
    }

    /** The body of the test server's product categories. */
    data class TestCategortParamV2Response(val code: Int? = null, val message: String? = null, val data: CategoriesParamV2Bean? = null)

    @Suppress("UNCHECKED_CAST")
    private fun <T> request(flowable: Flowable<out DataResponse<*>>?, result: DataResult<*>) {
        flowable ?: return
        RequestErrorHandler.subscribe(
            result as DataResult<T>,
            RequestErrorHandler.applyTransformer(flowable as Flowable<DataResponse<T>>)
        )
    }

    /**
     * Signs in to the app's API; on its answer, the device cloud (the uid the share screens address the
     * user by, RegionUtils.buildRegionKey, and the password from the answer)
     * and the XM cloud (the answer's token) sign in side by side. LoginZipFunction passes the answer
     * on when both succeed, else signs out of both and reports the failed one.
     */
    fun login(account: String?, password: String, type: Int, countryModel: CountryModel, result: DataResult<AccountInfoBean>) {
        val body = JsonParamUtils.buildJsonBody("account" to account, "password" to password, "type" to type)
        request<AccountInfoBean>(accountService?.login(body, countryModel.tel)?.flatMap { response ->
            val bean = response.data
            if (response.code != 0 || bean == null) {
                Flowable.just(response)
            } else {
                Flowable.zip(
                    Flowable.create(
                        TuyaLoginOnSubscribe(RegionUtils.buildRegionKey(bean.accountInfo.accountId, countryModel), bean.pwd ?: "", countryModel.tel),
                        BackpressureStrategy.BUFFER
                    ),
                    Flowable.create(AccountFlowableOnSubscribe(bean.auth ?: "", 0), BackpressureStrategy.BUFFER),
                    LoginZipFunction(response)
                )
            }
        }, result)
    }

    /** Hands the caller the signed-in account's bean with the new nickname once the server took it. */
    fun updateNickname(name: String, result: DataResult<*>) {
        request<AccountInfoBean>(accountService?.updateNickname(JsonParamUtils.buildJsonBody("nickname" to name))?.map { response ->
            val bean = UserData.getAccountBean()
            DataResponse(response.code, response.message, bean?.copy(accountInfo = bean.accountInfo.copy(nickname = name)))
        }, result)
    }

    /** Deletes the account; the caller passes the account's password, encrypted with the server's key. */
    fun delAccount(password: String?, result: DataResult<EmptyBean>) {
        request<EmptyBean>(
            accountService?.unregister(JsonParamUtils.buildJsonBody("password" to password))?.map(CancelAccountMapper),
            result
        )
    }

    /** Uploads the picture, then makes its url the account's avatar. */
    fun uploadAvatar(path: String, result: DataResult<UploadAvatarBean>) {
        val part = buildFileParts(path, null) ?: return
        request<UploadAvatarBean>(accountService?.uploadFile(part, 1)?.flatMap(UploadAvatarFunction), result)
    }

    /** Uploads the images and the videos of a feedback together; both must succeed. */
    fun uploadMultiFeedbackMedias(imageList: ArrayList<*>, videoList: ArrayList<*>, result: DataResult<FeedbackUploadMultiFileBean>) {
        @Suppress("UNCHECKED_CAST")
        val images = Flowable.just(imageList as List<FileUploadParamBean>).flatMap(ResolveMultiUploadFunction)
        @Suppress("UNCHECKED_CAST")
        val videos = Flowable.just(videoList as List<FileUploadParamBean>).flatMap(ResolveMultiUploadFunction)
        request<FeedbackUploadMultiFileBean>(Flowable.zip(images, videos, UploadMultiFeedbackMediasFunction()), result)
    }

    fun buildFileParts(path: String?, mediaType: MediaType?): MultipartBody.Part? {
        val file = File(path ?: return null)
        return MultipartBody.Part.createFormData("file", file.name, file.asRequestBody(mediaType))
    }

    fun getUserInfoListByIds(ids: ArrayList<String>, result: DataResult<*>) = getAccountInfoList(ids, result)

    fun getAccountInfoList(ids: List<String>, result: DataResult<*>) {
        request<MutableList<AccountInfo>>(accountService?.listAccountsByIds(ids.joinToString(",")), result)
    }

    fun getCategoriesParamBeanV2(result: DataResult<CategoriesParamV2Bean>) {
        request<CategoriesParamV2Bean>(accountService?.getCategories(), result)
    }

    /** Beta builds read the product categories of the test server. */
    fun getTestCategoriesParamBeanV2(result: DataResult<CategoriesParamV2Bean>) {
        request<CategoriesParamV2Bean>(accountService?.getProductCategories(), result)
    }

    fun recordStreamServiceDevices(params: StreamDeviceParam, result: DataResult<*>) {
        request<EmptyBean>(accountService?.reportStreamRecord(params), result)
    }

    suspend fun recordStreamServiceDevices(deviceName: String?, sns: List<String>): FlowDataResult<EmptyBean> =
        suspendCancellableCoroutine { continuation ->
            recordStreamServiceDevices(StreamDeviceParam(sns, deviceName), DataResult<EmptyBean> { result ->
                result?.onSuccess { continuation.resume(FlowDataResult.success(it)) }
                result?.onError { continuation.resume(FlowDataResult.failure(null, it)) }
            })
        }

    fun reportDevShareStateChange(params: DevShareStateChangeParams, result: DataResult<*>) {
        request<EmptyBean>(accountService?.changeDeviceShareState(params), result)
    }

    suspend fun reportDevShareStateChange(params: DevShareStateChangeParams): FlowDataResult<Unit> =
        suspendCancellableCoroutine { continuation ->
            reportDevShareStateChange(params, DataResult<EmptyBean> { result ->
                result?.onSuccess { continuation.resume(FlowDataResult.success()) }
                result?.onError { continuation.resume(FlowDataResult.failure(null, it)) }
            })
        }

    fun reportDeviceEvent(params: DeviceEventParam, result: DataResult<*>) {
        request<EmptyBean>(accountService?.reportDeviceEvent(params), result)
    }

    /** Sends the comment, or with a null comment only reports that the comment dialog was shown. */
    fun postComment(body: CommentBean?, result: DataResult<*>) {
        request<EmptyBean>(accountService?.updateComment(body ?: CommentBean()), result)
    }

    suspend fun updateCommentStatus(commentBean: CommentBean): FlowDataResult<EmptyBean> = requestCommentStatus(commentBean)

    suspend fun checkCommentStatus(id: Long): FlowDataResult<CommentBean> = suspendCancellableCoroutine { continuation ->
        request<CommentBean>(accountService?.checkComment(id), DataResult<CommentBean> { result ->
            result?.onSuccess { continuation.resume(FlowDataResult.success(it)) }
            result?.onError { continuation.resume(FlowDataResult.failure(null, it)) }
        })
    }

    suspend fun checkAppUpgrade(): FlowDataResult<AppUpgradeBean> = checkAppUpgradeRequest()

    suspend fun ownerDelShareDev(params: OwnerDelShareDevParams): FlowDataResult<Unit> = ownerDelShareDevCoroutine(params)

    suspend fun reportShareRecord(params: ShareDevRecordParams): FlowDataResult<Boolean> = requestShareRecord(params)

    suspend fun getUserGuide(): List<UserGuidesBean> = UserGuideFetcher.getUserGuide()

    suspend fun getRegionJson(url: String): FlowDataResult<AreasModel> = RegionJsonRequest(url).run()

    /** Opens the Alexa account-link url and reads the link's result. */
    fun bindAlexa(url: String): Flow<FlowDataResult<AlexaBindResultBean>> = flow {
        emit(suspendCancellableCoroutine<FlowDataResult<AlexaBindResultBean>> { continuation ->
            val call = OkHttpClient.Builder().build().newCall(Request.Builder().url(url).build())
            call.enqueue(AlexaBindCallback(continuation))
            continuation.invokeOnCancellation { call.cancel() }
        })
    }.flowOn(Dispatchers.IO)
}
