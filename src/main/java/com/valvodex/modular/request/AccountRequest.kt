/*
 * Wraps account, feedback, upgrade, sharing and reporting requests to AccountDataApiImpl and hands
 * each outcome back in one of several ways: a paired success or error UnPeekLiveData field, a
 * DataResult or lambda the caller supplies, a returned FlowDataResult, or a one-shot Flow. Most
 * Retrofit-style calls follow one chain: getApi() builds a flowable,
 * RequestErrorHandler.applySchedulers prepares it, and RequestErrorHandler.subscribe feeds its
 * outcome to a DataResult. Suspend methods bridge that callback with suspendCancellableCoroutine
 * or FlowDataResult.suspendRunNotNull. Others await suspending API members directly, several
 * inside withTimeoutOrNull. The LiveData fields are the only state an instance holds, so an
 * observer of a field sees every result this instance posts to it.
 */
package com.valvodex.modular.request

import android.util.Log
import com.valvodex.baseuslibrary.livedata.UnPeekLiveData
import com.valvodex.component.net.utils.JsonParamUtils
import com.valvodex.devices.fragment.RequestErrorHandler
import com.valvodex.modular.BuildConfig
import com.valvodex.modular.R
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.data.DataResult
import com.valvodex.modular.data.Result
import com.valvodex.modular.http.api.impl.AccountDataApiImpl
import com.valvodex.modular.http.bean.AccountInfo
import com.valvodex.modular.http.bean.AccountInfoBean
import com.valvodex.modular.http.bean.AlexaBindResultBean
import com.valvodex.modular.http.bean.AppUpgradeBean
import com.valvodex.modular.http.bean.AppUserVideoParam
import com.valvodex.modular.http.bean.BannerData
import com.valvodex.modular.http.bean.CategoriesParamV2Bean
import com.valvodex.modular.http.bean.CommentBean
import com.valvodex.modular.http.bean.CountryModel
import com.valvodex.modular.http.bean.DeviceEventParam
import com.valvodex.modular.http.bean.EmptyBean
import com.valvodex.modular.http.bean.FeedbackParamBean
import com.valvodex.modular.http.bean.FeedbackUpParamBean
import com.valvodex.modular.http.bean.FeedbackUploadMultiFileBean
import com.valvodex.modular.http.bean.FileUploadBackParamBean
import com.valvodex.modular.http.bean.FileUploadParamBean
import com.valvodex.modular.http.bean.ForgetPasswordBean
import com.valvodex.modular.http.bean.Oauth2CodeBean
import com.valvodex.modular.http.bean.ReportEventData
import com.valvodex.modular.http.bean.SignupAccountBean
import com.valvodex.modular.http.bean.StreamDeviceParam
import com.valvodex.modular.http.bean.UploadAvatarBean
import com.valvodex.modular.http.bean.UserVisitBean
import com.valvodex.modular.http.bean.ValvodexServerBean
import com.valvodex.modular.http.bean.VisitStateBean
import com.valvodex.modular.http.bean.devshare.DevShareStateChangeParams
import com.valvodex.modular.http.bean.devshare.OwnerDelShareDevParams
import com.valvodex.modular.http.bean.devshare.ShareDevRecordParams
import com.valvodex.modular.http.bean.requestBodyParam.AccountHelpParam
import com.valvodex.modular.user.UserData
import com.valvodex.modular.utils.RegionUtils
import com.valvodex.opensourcelibray.RSAUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import retrofit2.Response

class AccountRequest {
    /**
     * Runs on Dispatchers.IO and stays suspended until the callback resumes it. An error resumes
     * with FlowDataResult.fail carrying both message and code. Success goes to
     * RecordStreamServiceDevicesSuccessCallback, which is handed the continuation. The device ids
     * and the optional service id travel together in one StreamDeviceParam.
     */
    suspend fun recordStreamServiceDevices(
        devicesIds:List<String?>?,
        serviceId:String?=null
    ): FlowDataResult<EmptyBean?> {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation->
                val callback = DataResult<EmptyBean?>{
                    it?.onSuccess(RecordStreamServiceDevicesSuccessCallback(continuation))
                    it?.onErrorWithCode { msg, code ->
                        continuation.resume(FlowDataResult.fail(msg, code))
                    }
                }
                AccountDataApiImpl.recordStreamServiceDevices(
                    StreamDeviceParam(
                        devicesIds,
                        serviceId
                    ),
                    callback
                )
            }
        }
    }

    /**
     * Suspends on Dispatchers.IO until the callback fires. Success resumes with
     * FlowDataResult.success() and drops the returned bean, so callers learn only that the change
     * went through. An error resumes with the message alone and no code.
     */
    suspend fun reportDevShareStateChange(params: DevShareStateChangeParams): FlowDataResult<Unit?> {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation->
                val callback = DataResult<EmptyBean?> {
                    it?.onSuccess { data, _ ->
                        continuation.resume(FlowDataResult.success())
                    }
                    it?.onError { message ->
                        continuation.resume(FlowDataResult.fail(message))
                    }
                }
                AccountDataApiImpl.reportDevShareStateChange(params, callback)
            }
        }
    }


    /**
     * Each field below is built through the Builder with allowNullValue set to true. Fields come
     * in success and error pairs that the fire-and-forget methods fill with postValue.
     */
    var loginErrorLiveData: UnPeekLiveData<String> = UnPeekLiveData.Builder<String>().apply {
        allowNullValue = true
    }.build()

    var loginLiveData: UnPeekLiveData<AccountInfoBean> =
        UnPeekLiveData.Builder<AccountInfoBean>().apply {
            allowNullValue = true
        }.build()

    var accountInfoResult: UnPeekLiveData<AccountInfoBean> =
        UnPeekLiveData.Builder<AccountInfoBean>().apply {
            allowNullValue = true
        }.build()

    var nicknameLiveData: UnPeekLiveData<AccountInfoBean> =
        UnPeekLiveData.Builder<AccountInfoBean>().apply {
            allowNullValue = true
        }.build()

    var nicknameErrorLiveData: UnPeekLiveData<String> = UnPeekLiveData.Builder<String>().apply {
        allowNullValue = true
    }.build()

    /**
     * Holds a pair rather than plain text: forgetPassword posts the two values its onErrorWithCode
     * callback receives, in the order the callback hands them over.
     */
    var forgetPasswordErrorLiveData: UnPeekLiveData<Pair<String, String>> =
        UnPeekLiveData.Builder<Pair<String, String>>().apply {
            allowNullValue = true
        }.build()

    var feedbackParamLiveData: UnPeekLiveData<FeedbackParamBean> =
        UnPeekLiveData.Builder<FeedbackParamBean>().apply {
            allowNullValue = true
        }.build()

    var appUpgradeLiveData: UnPeekLiveData<AppUpgradeBean> =
        UnPeekLiveData.Builder<AppUpgradeBean>().apply {
            allowNullValue = true
        }.build()

    var appUpgradeErrorLiveData: UnPeekLiveData<String> = UnPeekLiveData.Builder<String>().apply {
        allowNullValue = true
    }.build()

    var feedbackParamErrorLiveData: UnPeekLiveData<String> = UnPeekLiveData.Builder<String>().apply {
        allowNullValue = true
    }.build()

    var categoriesParamLiveData: UnPeekLiveData<CategoriesParamV2Bean> =
        UnPeekLiveData.Builder<CategoriesParamV2Bean>().apply {
            allowNullValue = true
        }.build()

    var categoriesParamErrorLiveData: UnPeekLiveData<String> = UnPeekLiveData.Builder<String>().apply {
        allowNullValue = true
    }.build()

    /**
     * Typed Any, while submitFeedbackUpParam posts an EmptyBean here, so observers get no useful
     * payload beyond the signal itself.
     */
    var feedbackSubmitLiveData: UnPeekLiveData<Any> = UnPeekLiveData.Builder<Any>().apply {
        allowNullValue = true
    }.build()

    var feedbackSubmitErrorLiveData: UnPeekLiveData<String> = UnPeekLiveData.Builder<String>().apply {
        allowNullValue = true
    }.build()

    var mediaUploadLiveData: UnPeekLiveData<FileUploadBackParamBean> =
        UnPeekLiveData.Builder<FileUploadBackParamBean>().apply {
            allowNullValue = true
        }.build()

    var multiMediaUploadLiveData: UnPeekLiveData<FeedbackUploadMultiFileBean> =
        UnPeekLiveData.Builder<FeedbackUploadMultiFileBean>().apply {
            allowNullValue = true
        }.build()

    var multiMediaUploadErrorLiveData: UnPeekLiveData<String> = UnPeekLiveData.Builder<String>().apply {
        allowNullValue = true
    }.build()

    var passwordErrorLiveData: UnPeekLiveData<String> = UnPeekLiveData.Builder<String>().apply {
        allowNullValue = true
    }.build()

    var passwordLiveData: UnPeekLiveData<Any> = UnPeekLiveData.Builder<Any>().apply {
        allowNullValue = true
    }.build()

    var mediaUploadErrorLiveData: UnPeekLiveData<String> = UnPeekLiveData.Builder<String>().apply {
        allowNullValue = true
    }.build()

    var avatarLiveData: UnPeekLiveData<UploadAvatarBean> =
        UnPeekLiveData.Builder<UploadAvatarBean>().apply {
            allowNullValue = true
        }.build()

    var avatarErrorLiveData: UnPeekLiveData<String> = UnPeekLiveData.Builder<String>().apply {
        allowNullValue = true
    }.build()

    var delAccountLiveData: UnPeekLiveData<EmptyBean> = UnPeekLiveData.Builder<EmptyBean>().apply {
        allowNullValue = true
    }.build()

    var signupLiveData: UnPeekLiveData<EmptyBean> = UnPeekLiveData.Builder<EmptyBean>().apply {
        allowNullValue = true
    }.build()

    var delAccountErrorLiveData: UnPeekLiveData<String> = UnPeekLiveData.Builder<String>().apply {
        allowNullValue = true
    }.build()

    init {
        // Two live data instances are built here without being kept
        UnPeekLiveData.Builder<Any>().apply {
            allowNullValue = true
        }.build()
        UnPeekLiveData.Builder<Any>().apply {
            allowNullValue = true
        }.build()
    }

    var oauth2CodeLiveData: UnPeekLiveData<Oauth2CodeBean> =
        UnPeekLiveData.Builder<Oauth2CodeBean>().apply {
            allowNullValue = true
        }.build()

    var oauth2CodeErrorLiveData: UnPeekLiveData<String> = UnPeekLiveData.Builder<String>().apply {
        allowNullValue = true
    }.build()

    var alexaBindResultLiveData: UnPeekLiveData<AlexaBindResultBean> =
        UnPeekLiveData.Builder<AlexaBindResultBean>()
            .apply { allowNullValue = true }.build()

    /**
     * These three are made with the plain constructor instead of the Builder, so allowNullValue is
     * left at UnPeekLiveData's own default. getUserInfoListByIds fills the list and its error
     * field.
     */
    val userInfoListLiveData: UnPeekLiveData<List<AccountInfo>> = UnPeekLiveData()

    val userInfoListErrorLiveData: UnPeekLiveData<String> = UnPeekLiveData()

    /** The error text of an account-info request (UserInfoErrorCallback). */
    val messageLiveData: UnPeekLiveData<String> = UnPeekLiveData()

    fun updateNickname(name: String) {
        val dataResult = DataResult<AccountInfoBean> { result ->
            result?.onSuccess { nicknameLiveData.postValue(it) }
            result?.onError { nicknameErrorLiveData.postValue(it) }
        }
        AccountDataApiImpl.updateNickname(name, dataResult)
    }

    /**
     * Sends both passwords, as given, in a JSON body under the keys password and oldPassword. If
     * getApi(), the flowable or applySchedulers yields null, nothing is subscribed and neither
     * LiveData field is posted. The same null chain recurs in the other getApi() calls below.
     */
    fun updatePassword(password: String?, oldPassword: String?) {
        val dataResult = DataResult<EmptyBean> { result ->
            result?.onSuccess { passwordLiveData.postValue(it) }
            result?.onError { passwordErrorLiveData.postValue(it) }
        }
        AccountDataApiImpl.getApi()?.updatePassword(JsonParamUtils.buildJsonBody(
            Pair("password", password),
            Pair("oldPassword", oldPassword)
        ))?.let { flowable ->
            RequestErrorHandler.applySchedulers(flowable)?.let { scheduled ->
                RequestErrorHandler.subscribe(dataResult, scheduled)
            }
        }
    }

    fun submitFeedbackUpParam(paramBean: FeedbackUpParamBean) {
        val dataResult = DataResult<EmptyBean> { result ->
            result?.onSuccess { feedbackSubmitLiveData.postValue(it) }
            result?.onError { feedbackSubmitErrorLiveData.postValue(it) }
        }
        AccountDataApiImpl.getApi()?.submitFeedback(paramBean)?.let { flowable ->
            RequestErrorHandler.applySchedulers(flowable)?.let { scheduled ->
                RequestErrorHandler.subscribe(dataResult, scheduled)
            }
        }
    }

    fun getFeedbackParam() {
        val dataResult = DataResult<FeedbackParamBean> { result ->
            result?.onSuccess { feedbackParamLiveData.postValue(it) }
            result?.onError { feedbackParamErrorLiveData.postValue(it) }
        }
        AccountDataApiImpl.getApi()?.getFeedbackParam()?.let { flowable ->
            RequestErrorHandler.applySchedulers(flowable)?.let { scheduled ->
                RequestErrorHandler.subscribe(dataResult, scheduled)
            }
        }
    }

    /** Fetches the product categories (the test server's in beta builds) and hands the result to collect. */
    fun queryCategoriesParamV2(collect: (Result<CategoriesParamV2Bean>?) -> Unit) {
        // The caller's lambda becomes the DataResult callback itself. It therefore receives the
        // raw Result, which may be null, and must branch on success or error on its own.
        val dataResult = DataResult(collect)
        if (BuildConfig.Beta) AccountDataApiImpl.getTestCategoriesParamBeanV2(dataResult)
        else AccountDataApiImpl.getCategoriesParamBeanV2(dataResult)
    }

    /**
     * Picks the same endpoint as queryCategoriesParamV2. Instead of returning the Result, both
     * branches post to categoriesParamLiveData or categoriesParamErrorLiveData.
     */
    fun requestCategoriesParam() {
        // Beta builds read the test categories
        if (BuildConfig.Beta) {
            AccountDataApiImpl.getTestCategoriesParamBeanV2(
                DataResult<CategoriesParamV2Bean> { result ->
                    result?.onSuccess { categoriesParamLiveData.postValue(it) }
                    result?.onError { categoriesParamErrorLiveData.postValue(it) }
                }
            )
        } else {
            AccountDataApiImpl.getCategoriesParamBeanV2(
                DataResult<CategoriesParamV2Bean> { result ->
                    result?.onSuccess { categoriesParamLiveData.postValue(it) }
                    result?.onError { categoriesParamErrorLiveData.postValue(it) }
                }
            )
        }
    }

    /**
     * The image and video lists are untyped and passed straight through. The outcome of the single
     * multi-file upload goes to multiMediaUploadLiveData or its error field.
     */
    fun uploadMultiFeedbackMedias(imageList: ArrayList<*>, videoList: ArrayList<*>) {
        val dataResult = DataResult<FeedbackUploadMultiFileBean> { result ->
            result?.onSuccess { multiMediaUploadLiveData.postValue(it) }
            result?.onError { multiMediaUploadErrorLiveData.postValue(it) }
        }
        AccountDataApiImpl.uploadMultiFeedbackMedias(imageList, videoList, dataResult)
    }

    fun uploadAvatar(path: String) {
        AccountDataApiImpl.uploadAvatar(
            path,
            DataResult<UploadAvatarBean> { result ->
                result?.onSuccess { avatarLiveData.postValue(it) }
                result?.onError { avatarErrorLiveData.postValue(it) }
            }
        )
    }

    /**
     * Fire-and-forget twin of getUserInfoListByIdsSuspend. It makes the same AccountDataApiImpl
     * call but posts to userInfoListLiveData instead of returning.
     */
    fun getUserInfoListByIds(ids: ArrayList<String>) {
        val dataResult = DataResult<List<AccountInfo>> { result ->
            result?.onSuccess { userInfoListLiveData.postValue(it) }
            result?.onError { userInfoListErrorLiveData.postValue(it) }
        }
        AccountDataApiImpl.getUserInfoListByIds(ids, dataResult)
    }

    /**
     * Success posts the account bean to loginLiveData, and an error posts the message and its code
     * to forgetPasswordErrorLiveData (LoginCallback).
     */
    fun login(countryModel: CountryModel, account: String?, password: String) {
        // The password is passed through unchanged here. LoginCallback receives this instance,
        // wrapped in a DataResult, as the handler for the login outcome.
        AccountDataApiImpl.login(
            account,
            password,
            0,
            countryModel,
            DataResult(LoginCallback(this))
        )
    }

    /**
     * The caller supplies the DataResult, so the outcome reaches the caller only through it and no
     * LiveData field changes.
     */
    fun submitAccountHelpFeedback(param: AccountHelpParam, dataResult: DataResult<EmptyBean>) {
        AccountDataApiImpl.getApi()?.submitAccountHelpFeedback(param)?.let { flowable ->
            RequestErrorHandler.applySchedulers(flowable)?.let { scheduled ->
                RequestErrorHandler.subscribe(dataResult, scheduled)
            }
        }
    }

    /**
     * Builds a JSON body with appid, server and redirectUri keys, replacing a null server with an
     * empty string. The issued code lands in oauth2CodeLiveData and the error text in
     * oauth2CodeErrorLiveData.
     */
    fun generateCode(server: String?) {
        val dataResult = DataResult<Oauth2CodeBean> { result ->
            result?.onSuccess { oauth2CodeLiveData.postValue(it) }
            result?.onError { oauth2CodeErrorLiveData.postValue(it) }
        }
        AccountDataApiImpl.getApi()?.generateOauthCode(JsonParamUtils.buildJsonBody(
            Pair("appid", ""),
            Pair("server", server ?: ""),
            Pair("redirectUri", "https://api-gateway.example/oauth2/alexa/applink/YOUR_APP_LINK_ID")
        ))?.let { flowable ->
            RequestErrorHandler.applySchedulers(flowable)?.let { scheduled ->
                RequestErrorHandler.subscribe(dataResult, scheduled)
            }
        }
    }

    /**
     * Launches bindAlexaBlock on Dispatchers.IO inside the caller's scope and returns at once.
     * Cancelling that scope cancels the bind, and no result is returned from here.
     */
    fun bindAlexa(lifecycleCoroutineScope: CoroutineScope, url: String) {
        Log.i("zzz", "bindAlexa")
        lifecycleCoroutineScope.launch(Dispatchers.IO) {
            bindAlexaBlock(url)
        }
    }

    /**
     * Awaits the suspending API with no timeout and posts the data or the message to the matching
     * LiveData field. It also returns the same FlowDataResult, so callers can use either route.
     */
    suspend fun checkAppUpgrade(): FlowDataResult<AppUpgradeBean> {
        val upgradeResult = AccountDataApiImpl.checkAppUpgrade()
        if (upgradeResult.success) {
            this.appUpgradeLiveData.postValue(upgradeResult.data)
        } else {
            this.appUpgradeErrorLiveData.postValue(upgradeResult.message)
        }
        return upgradeResult
    }

    /**
     * withTimeoutOrNull returns null when 15000 ms pass before the call finishes, and the elvis
     * turns that null into a failure carrying the localized timeout text. A timeout therefore
     * looks like any other failure. updateCommentStatus, ownerDelShareDev, the sns overload of
     * recordStreamServiceDevices and reportShareRecord share this shape.
     */
    suspend fun checkCommentStatus(id: Long): FlowDataResult<CommentBean> {
        return withTimeoutOrNull(15000L) {
            AccountDataApiImpl.checkCommentStatus(id)
        }
            ?: FlowDataResult.failure(timeOutMessage())
    }

    fun delAccount(account: String?) {
        AccountDataApiImpl.delAccount(
            account,
            DataResult<EmptyBean> { result ->
                result?.onSuccess { delAccountLiveData.postValue(it) }
                result?.onError { delAccountErrorLiveData.postValue(it) }
            }
        )
    }

    suspend fun updateCommentStatus(commentBean: CommentBean): FlowDataResult<EmptyBean> {
        return withTimeoutOrNull(15000L) {
            AccountDataApiImpl.updateCommentStatus(commentBean)
        }
            ?: FlowDataResult.failure(timeOutMessage())
    }

    /**
     * Copies the list into an ArrayList because getUserInfoListByIdsSuspend takes one. It allows
     * only 5000 ms, a third of the 15000 ms used by the other timed calls here.
     */
    suspend fun susGetUserInfoListByIds(list: List<String>): FlowDataResult<List<AccountInfo>> {
        return withTimeoutOrNull(5000L) {
            getUserInfoListByIdsSuspend(ArrayList(list))
        }
            ?: FlowDataResult.failure(timeOutMessage())
    }

    /**
     * Context.getString never returns null, so the literal fallback is used only when
     * BaseApplication.appContext is null.
     */
    internal fun timeOutMessage(): String {
        return BaseApplication.appContext?.getString(R.string.general_time_out) ?: "Time out"
    }

    suspend fun ownerDelShareDev(ownerDelShareDevParams: OwnerDelShareDevParams): FlowDataResult<Unit> {
        return withTimeoutOrNull(15000L) {
            AccountDataApiImpl.ownerDelShareDev(ownerDelShareDevParams)
        }
            ?: FlowDataResult.failure(timeOutMessage())
    }

    /**
     * An empty sns list fails at once with a fixed message and sends no request; otherwise the
     * call is bounded by the 15000 ms timeout. The star-projected return type lets callers test
     * success, but they must cast to read the data.
     */
    suspend fun recordStreamServiceDevices(
        deviceName: String?,
        sns: List<String>
    ): FlowDataResult<*> {
        if (sns.isEmpty()) {
            return FlowDataResult.failure<Any>("sns is empty")
        }

        return withTimeoutOrNull(15000L) {
            AccountDataApiImpl.recordStreamServiceDevices(deviceName, sns)
        }
            ?: FlowDataResult.failure<Any>(timeOutMessage())
    }

    suspend fun reportShareRecord(params: ShareDevRecordParams): FlowDataResult<Boolean> {
        return withTimeoutOrNull(15000L) {
            AccountDataApiImpl.reportShareRecord(params)
        }
            ?: FlowDataResult.failure(timeOutMessage())
    }

    /**
     * No timeout or callback here: fetchUrl is awaited directly. It counts as success only when a
     * response exists and its raw HTTP status is in the 200–299 range. In that case the body,
     * status message and status code as text, for example "200", are copied into the result.
     */
    suspend fun getStringData(key: String): FlowDataResult<String> {
        val response: Response<String>? = AccountDataApiImpl.getApi()?.fetchUrl(key)
        return if (response != null && response.raw().isSuccessful) {
            FlowDataResult(
                true,
                response.body(),
                response.raw().message,
                response.raw().code.toString()
            )
        } else {
            FlowDataResult.failure(
                response?.raw()?.message,
                response?.raw()?.code.toString()
            )
        }
    }

    /**
     * Returns the bean on success and null on the error path. The error details are not returned
     * but posted as a pair to forgetPasswordErrorLiveData. The password is encrypted with
     * RSAUtils.encrypt before it is placed in the request bean.
     */
    suspend fun forgetPassword(
        account: String,
        password: String
    ): EmptyBean? {
        return suspendCancellableCoroutine { continuation ->
            val dataResult = DataResult<EmptyBean> { result ->
                result?.onSuccess { continuation.resume(it) }
                result?.onErrorWithCode { code, message ->
                    forgetPasswordErrorLiveData.postValue(Pair(code, message))
                    continuation.resume(null)
                }
            }
            val paramBean = ForgetPasswordBean(
                account,
                RSAUtils.encrypt(password),
                0
            )
            AccountDataApiImpl.getApi()?.forgetPassword(paramBean)?.let { flowable ->
                RequestErrorHandler.applySchedulers(flowable)?.let { scheduled ->
                    RequestErrorHandler.subscribe(dataResult, scheduled)
                }
            }
        }
    }

    /**
     * Joins the dictionary names with commas before the request, so ["a", "b"] is sent as the
     * single string "a,b".
     */
    suspend fun getGlobalConstants(dictNames: Array<String>): FlowDataResult<List<ValvodexServerBean>> {
        return suspendCancellableCoroutine { continuation ->
            val dictNamesBuilder = StringBuilder()
            dictNames.joinTo(dictNamesBuilder, ",")
            val dictDetailNames = dictNamesBuilder.toString()
            val dataResult = DataResult<List<ValvodexServerBean>> { result ->
                result?.onSuccess { continuation.resume(FlowDataResult(true, it, null, null)) }
                result?.onError { continuation.resume(FlowDataResult.failure(it)) }
            }
            AccountDataApiImpl.getApi()?.getGlobalConstants(dictDetailNames)?.let { flowable ->
                RequestErrorHandler.applySchedulers(flowable)?.let { scheduled ->
                    RequestErrorHandler.subscribe(dataResult, scheduled)
                }
            }
        }
    }

    /**
     * The password is RSA-encrypted, and isChecked becomes 0 when true and 1 when false in
     * SignupAccountBean. Success wraps the returned bean; an error carries only the message.
     */
    suspend fun signup(account: String, password: String, isChecked: Boolean): FlowDataResult<EmptyBean> {
        return suspendCancellableCoroutine { continuation ->
            val dataResult = DataResult<EmptyBean> { result ->
                result?.onSuccess { continuation.resume(FlowDataResult(true, it, null, null)) }
                result?.onError { continuation.resume(FlowDataResult.failure(it)) }
            }
            val paramBean = SignupAccountBean(
                account,
                RSAUtils.encrypt(password),
                if (isChecked) 0 else 1,
                0
            )
            AccountDataApiImpl.getApi()?.register(paramBean)?.let { flowable ->
                RequestErrorHandler.applySchedulers(flowable)?.let { scheduled ->
                    RequestErrorHandler.subscribe(dataResult, scheduled)
                }
            }
        }
    }

    /**
     * Returns a cold flow: nothing is sent until it is collected, and each collection sends a new
     * getSimpleInfo request. The flow emits the single result once the callback resumes. Failures
     * keep both message and code via failureWithCode.
     */
    fun getUserInfoByAccount(account: String): Flow<FlowDataResult<AccountInfo>> {
        return flow {
            val result = suspendCancellableCoroutine<FlowDataResult<AccountInfo>> { continuation ->
                val dataResult = DataResult<AccountInfo> { callback ->
                    callback?.onSuccess { continuation.resume(FlowDataResult(true, it, null, null)) }
                    callback?.onErrorWithCode { msg, code -> continuation.resume(FlowDataResult.failureWithCode(msg, code)) }
                }
                AccountDataApiImpl.getApi()?.getSimpleInfo(account)?.let { flowable ->
                    RequestErrorHandler.applySchedulers(flowable)?.let { scheduled ->
                        RequestErrorHandler.subscribe(dataResult, scheduled)
                    }
                }
            }
            emit(result)
        }
    }

    /**
     * getBanners receives position before clientType, the reverse of this method's parameter
     * order. resume here is called on the receiver that suspendRunNotNull gives the block.
     */
    suspend fun getBanner(clientType: Int, position: Int): FlowDataResult<List<BannerData>> {
        return FlowDataResult.suspendRunNotNull {
            val dataResult = DataResult<List<BannerData>> { result ->
                result?.onSuccess { resume(FlowDataResult(true, it, null, null)) }
                result?.onError { resume(FlowDataResult.failure(it)) }
            }
            AccountDataApiImpl.getApi()?.getBanners(position, clientType)?.let { flowable ->
                RequestErrorHandler.applySchedulers(flowable)?.let { scheduled ->
                    RequestErrorHandler.subscribe(dataResult, scheduled)
                }
            }
        }
    }

    /**
     * Same suspendRunNotNull bridge as getBanner, around the call that getUserInfoListByIds also
     * makes. susGetUserInfoListByIds wraps it with a 5000 ms limit.
     */
    suspend fun getUserInfoListByIdsSuspend(list: ArrayList<String>): FlowDataResult<List<AccountInfo>> {
        return FlowDataResult.suspendRunNotNull {
            AccountDataApiImpl.getUserInfoListByIds(list, DataResult<List<AccountInfo>> { result ->
                result?.onSuccess { resume(FlowDataResult(true, it, null, null)) }
                result?.onError { resume(FlowDataResult.failure(it)) }
            })
        }
    }

    /**
     * Null sn, deviceName and message become empty strings via orEmpty. The event time is the
     * wall-clock millisecond count read when this method starts, before it suspends.
     */
    suspend fun reportDeviceEvent(
        eventType: Int,
        errorCode: Int,
        sn: String?,
        deviceName: String?,
        message: String?
    ): FlowDataResult<EmptyBean> {
        val currentTimeMillis = System.currentTimeMillis()
        return suspendCancellableCoroutine { continuation ->
            val deviceEventParam = DeviceEventParam.addDeviceErrorEvent(
                eventType,
                errorCode,
                sn.orEmpty(),
                deviceName.orEmpty(),
                message.orEmpty(),
                currentTimeMillis
            )
            val dataResult = DataResult<EmptyBean> { result ->
                result?.onSuccess { continuation.resume(FlowDataResult(true, it, null, null)) }
                result?.onError { continuation.resume(FlowDataResult.failure(it)) }
            }
            AccountDataApiImpl.reportDeviceEvent(deviceEventParam, dataResult)
        }
    }

    suspend fun uploadDonateVideo(param: AppUserVideoParam): FlowDataResult<EmptyBean> {
        return suspendCancellableCoroutine { continuation ->
            val dataResult = DataResult<EmptyBean> { result ->
                result?.onSuccess { continuation.resume(FlowDataResult(true, it, null, null)) }
                result?.onError { continuation.resume(FlowDataResult.failure(it)) }
            }
            AccountDataApiImpl.getApi()?.uploadUserVideo(param)
                ?.let { flowable ->
                    RequestErrorHandler.applySchedulers(flowable)
                        ?.let {
                            RequestErrorHandler.subscribe(dataResult, it)
                        }
                }
        }
    }

    /**
     * The server code and account are read at call time from RegionUtils and UserData. With no
     * saved region the server defaults to "US", and with no stored account an empty account is
     * sent.
     */
    suspend fun getUserVisitData(): FlowDataResult<UserVisitBean> {
        return suspendCancellableCoroutine { continuation ->
            val dataResult = DataResult<UserVisitBean> { result ->
                result?.onSuccess { continuation.resume(FlowDataResult(true, it, null, null)) }
                result?.onError { continuation.resume(FlowDataResult.failure(it)) }
            }
            AccountDataApiImpl.getApi()?.let { api ->
                val server = RegionUtils.getSavedRegion()?.server ?: "US"
                val account = UserData.getAccountBean()?.accountInfo?.account ?: ""
                api.getUserVisit(server, account)
                    ?.let { flowable ->
                        RequestErrorHandler.applySchedulers(flowable)
                            ?.let {
                                RequestErrorHandler.subscribe(dataResult, it)
                            }
                    }
            }
        }
    }

    suspend fun updateVisitState(state: Int, time: Long): FlowDataResult<EmptyBean> {
        return suspendCancellableCoroutine { continuation ->
            val stateBean = VisitStateBean(state, time)
            val dataResult = DataResult<EmptyBean> { result ->
                result?.onSuccess { continuation.resume(FlowDataResult(true, it, null, null)) }
                result?.onError { continuation.resume(FlowDataResult.failure(it)) }
            }
            AccountDataApiImpl.getApi()?.markVisitRead(stateBean)?.let { flowable ->
                RequestErrorHandler.applySchedulers(flowable)?.let {
                    RequestErrorHandler.subscribe(dataResult, it)
                }
            }
        }
    }

    /**
     * The media type string is parsed with toMediaTypeOrNull, which yields null for a malformed
     * value. The file part built from it is uploaded along with param.type. If buildFileParts
     * returns null, no upload is started.
     */
    suspend fun uploadMediaParamSuspend(param: FileUploadParamBean): FlowDataResult<FileUploadBackParamBean> {
        return suspendCancellableCoroutine { continuation ->
            val dataResult = DataResult<FileUploadBackParamBean> { result ->
                result?.onSuccess { continuation.resume(FlowDataResult(true, it, null, null)) }
                result?.onError { continuation.resume(FlowDataResult.failure(it)) }
            }
            AccountDataApiImpl.buildFileParts(param.file, param.mediaType.toMediaTypeOrNull())
                ?.let { part ->
                    AccountDataApiImpl.getApi()?.uploadFile(part, param.type)?.let { flowable ->
                        RequestErrorHandler.applySchedulers(flowable)
                            ?.let { scheduled ->
                                RequestErrorHandler.subscribe(dataResult, scheduled)
                            }
                    }
                }
        }
    }

    suspend fun reportEvent(reportEventData: ReportEventData): FlowDataResult<EmptyBean> {
        return FlowDataResult.suspendRunNotNull {
            val dataResult = DataResult<EmptyBean> { result ->
                result?.onSuccess { resume(FlowDataResult(true, it, null, null)) }
                result?.onError { resume(FlowDataResult.failure(it)) }
            }
            AccountDataApiImpl.getApi()?.reportEvent(reportEventData)?.let { flowable ->
                RequestErrorHandler.applySchedulers(flowable)?.let { scheduled ->
                    RequestErrorHandler.subscribe(dataResult, scheduled)
                }
            }
        }
    }

    /**
     * Sends the two values in a JSON body under the keys logUrl and sn. Success wraps the returned
     * bean; an error carries only the message.
     */
    suspend fun saveLogFile(url: String, sn: String): FlowDataResult<EmptyBean> {
        return suspendCancellableCoroutine { continuation ->
            val dataResult = DataResult<EmptyBean> { result ->
                result?.onSuccess { continuation.resume(FlowDataResult(true, it, null, null)) }
                result?.onError { continuation.resume(FlowDataResult.failure(it)) }
            }
            // Subscribed without the scheduler transform
            AccountDataApiImpl.getApi()?.uploadLogFile(
                JsonParamUtils.buildJsonBody(
                    Pair("logUrl", url),
                    Pair("sn", sn)
                )
            )?.let { flowable ->
                RequestErrorHandler.subscribe(dataResult, flowable)
            }
        }
    }

    /**
     * Like submitAccountHelpFeedback, the caller's DataResult receives the string-keyed
     * CountryModel map directly and no LiveData field is touched.
     */
    fun getCountryByIp(ip: String, result: DataResult<Map<String, CountryModel>>) {
        AccountDataApiImpl.getApi()?.getRegionByIp(ip)?.let { flowable ->
            RequestErrorHandler.applySchedulers(flowable)?.let { scheduled ->
                RequestErrorHandler.subscribe(result, scheduled)
            }
        }
    }
}
