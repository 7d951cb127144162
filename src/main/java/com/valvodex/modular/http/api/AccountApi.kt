/*
 * Declares the Retrofit endpoints for accounts, login, feedback, comments, file uploads, device
 * sharing, banners, regions and event reporting. Every method except fetchUrl returns an RxJava3
 * Flowable of DataResponse, so no request is sent until the Flowable is subscribed, and callers
 * read the typed payload out of that envelope. fetchUrl is a suspend function that returns the raw
 * Retrofit Response with a String body. All paths start with a slash, so Retrofit resolves them
 * against the root of the base URL host and drops any path the base URL has. Some methods add a
 * Domain-Name header whose value is global_domain, test_domain, Authorize_domain or NULL, and the
 * rest send no such header.
 */
package com.valvodex.modular.http.api

import com.valvodex.modular.data.DataResponse
import com.valvodex.modular.http.bean.AccountInfo
import com.valvodex.modular.http.bean.AccountInfoBean
import com.valvodex.modular.http.bean.AppUpgradeBean
import com.valvodex.modular.http.bean.AppUserVideoParam
import com.valvodex.modular.http.bean.BannerData
import com.valvodex.modular.http.bean.ValvodexServerBean
import com.valvodex.modular.http.bean.CategoriesParamV2Bean
import com.valvodex.modular.http.bean.CommentBean
import com.valvodex.modular.http.bean.CountryModel
import com.valvodex.modular.http.bean.DeviceEventParam
import com.valvodex.modular.http.bean.EmptyBean
import com.valvodex.modular.http.bean.FeedbackParamBean
import com.valvodex.modular.http.bean.FeedbackUpParamBean
import com.valvodex.modular.http.bean.FileUploadBackParamBean
import com.valvodex.modular.http.bean.ForgetPasswordBean
import com.valvodex.modular.http.bean.MultiFilesUploadBackParamBean
import com.valvodex.modular.http.bean.Oauth2CodeBean
import com.valvodex.modular.http.bean.ReportEventData
import com.valvodex.modular.http.bean.SignupAccountBean
import com.valvodex.modular.http.bean.StreamDeviceParam
import com.valvodex.modular.http.bean.UploadAvatarBean
import com.valvodex.modular.http.bean.UserGuidesBean
import com.valvodex.modular.http.bean.UserVisitBean
import com.valvodex.modular.http.bean.VisitStateBean
import com.valvodex.modular.http.bean.devshare.DevShareStateChangeParams
import com.valvodex.modular.http.bean.devshare.OwnerDelShareDevParams
import com.valvodex.modular.http.bean.devshare.ShareDevRecordParams
import com.valvodex.modular.http.bean.requestBodyParam.AccountHelpParam
import com.welnorel.netstatus.annotation.Timeout

import io.reactivex.rxjava3.core.Flowable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface AccountApi {

    /**
     * 猜你想看
     */
    @Headers("Domain-Name: global_domain")
    @GET("/api/app/userVisit")
    fun getUserVisit(
        @Query("server") server: String,
        @Query("account") account: String,
    ): Flowable<DataResponse<UserVisitBean>>

    /**
     * 首页引导
     */
    @Headers("Domain-Name: global_domain")
    @GET("/api/app/homepage/getGuides")
    fun getUserGuides(): Flowable<DataResponse<Array<UserGuidesBean>>>

    /**
     * 主人删除分享设备
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/api/app/device/shareDelDevice")
    fun deleteSharedDevice(
        @Body params: OwnerDelShareDevParams,
    ): Flowable<DataResponse<EmptyBean>>

    /**
     * 提交未激活账号 其中包含登录账号信息
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/api/app/feedback/addActiveAccountFeedback")
    fun submitAccountHelpFeedback(
        @Body feedbackParamBean: AccountHelpParam,
    ): Flowable<DataResponse<EmptyBean>>

    /**
     * 检查今天是否需要察看评论
     */
    @GET("/api/app/comment/checkComment")
    fun checkComment(
        @Query("firstTimestamp") firstTimestamp: Long,
    ): Flowable<DataResponse<CommentBean>>

    /**
     * 获取广告图
     */
    @GET("/api/app/banner")
    fun getBanners(
        @Query("location") location: Int,
        @Query("type") type: Int,
    ): Flowable<DataResponse<MutableList<BannerData>>>

    /**
     * 上传图片
     */
    @Timeout(connectTimeout = 120)
    @Multipart
    @POST("/api/app/file/uploadFile")
    fun uploadFile(
        @Part multiportBody: MultipartBody.Part,
        @Part("type") type: Int,
    ): Flowable<DataResponse<FileUploadBackParamBean>>

    /**
     * 获取分类信息
     */
    @Headers("Domain-Name: test_domain")
    @GET("/api/app/productCategory/v2/getCategories?type=1")
    fun getProductCategories(
    ): Flowable<DataResponse<CategoriesParamV2Bean>>


    /**
     * 上传用户视频
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/api/app/uservideo")
    fun uploadUserVideo(
        @Body userVideoBean: AppUserVideoParam,
    ): Flowable<DataResponse<EmptyBean>>

    /**
     * 更新密码
     */
    @POST("/api/auth/account/updatePassword")
    fun updatePassword(
        @Body body: RequestBody?,
    ): Flowable<DataResponse<EmptyBean>>

    /**
     * 获取分类信息
     */
    @GET("/api/app/productCategory/v2/getCategories?type=1")
    fun getCategories(
    ): Flowable<DataResponse<CategoriesParamV2Bean>>

    /**
     * 更新头像
     */
    @POST("/api/auth/account/updateAvatar")
    fun updateAvatar(
        @Body body: RequestBody?,
    ): Flowable<DataResponse<UploadAvatarBean>>

    /**
     * Sends no Domain-Name header, so the request goes to whatever base host the client is built
     * with, and the account string is URL-encoded into the query.
     */
    @GET("/api/auth/account/getSimpleInfo")
    fun getSimpleInfo(
        @Query("account") account: String,
    ): Flowable<DataResponse<AccountInfo>>

    /**
     * Takes no arguments and carries the global_domain header, as getUserVisit and getUserGuides
     * do; the AppUpgradeBean comes back inside the usual DataResponse envelope.
     */
    @Headers("Domain-Name: global_domain")
    @GET("/api/app/homepage/checkAppVersion")
    fun checkAppVersion(): Flowable<DataResponse<AppUpgradeBean>>

    /**
     * The prebuilt RequestBody is sent as the POST body and countryCode goes into the query
     * string, so login(body, "US") requests /api/auth/account/login?countryCode=US.
     */
    @POST("/api/auth/account/login")
    fun login(
        @Body body: RequestBody?,
        @Query("countryCode") countryCode: String,
    ): Flowable<DataResponse<AccountInfoBean>>

    /**
     * All ids travel in one query value, which Retrofit URL-encodes once, and the matching
     * accounts come back as a MutableList of AccountInfo.
     */
    @GET("/api/auth/account/listByAccountIds")
    fun listAccountsByIds(
        @Query("ids") ids: String,
    ): Flowable<DataResponse<MutableList<AccountInfo>>>

    /**
     * 提交反馈意见
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/api/app/feedback")
    fun submitFeedback(@Body feedbackUpParamBean: FeedbackUpParamBean): Flowable<DataResponse<EmptyBean>>

    /**
     * 多文件上传
     */
    @Multipart
    @POST("/api/app/file/multiUploadFile")
    fun uploadMultipleFiles(
        @Part files: MutableList<MultipartBody.Part>,
        @Part("type") type: Int,
    ): Flowable<DataResponse<MultiFilesUploadBackParamBean>>

    /**
     * 上传日志文件
     */
    @POST("/api/app/logfile")
    fun uploadLogFile(@Body body: RequestBody?): Flowable<DataResponse<EmptyBean>>

    /**
     * 记录设备分享记录
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/api/app/device/shareRecord")
    fun recordDeviceShare(
        @Body shareDevRecordParams: ShareDevRecordParams,
    ): Flowable<DataResponse<EmptyBean>>

    /**
     * 重置密码
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/api/auth/account/forgetPassword")
    fun forgetPassword(@Body bean: ForgetPasswordBean): Flowable<DataResponse<EmptyBean>>

    /**
     * 注销当前账号对应的账号服务器
     */
    @POST("/api/auth/account/unregister")
    fun unregister(
        @Body body: RequestBody?,
    ): Flowable<DataResponse<EmptyBean>>

    /**
     * 获取反馈相关参数
     */
    @Headers("Domain-Name: global_domain")
    @GET("/api/app/feedback/getFeedbackParam")
    fun getFeedbackParam(): Flowable<DataResponse<FeedbackParamBean>>

    /**
     * 再次更新评论
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/api/app/comment/updateComment")
    fun updateComment(
        @Body feedbackUpParamBean: CommentBean,
    ): Flowable<DataResponse<EmptyBean>>

    @Headers("Domain-Name: NULL")
    @GET
    suspend fun fetchUrl(@Url url: String): Response<String>?

    @POST("/api/auth/account/updateNickname")
    fun updateNickname(
        @Body body: RequestBody?,
    ): Flowable<DataResponse<EmptyBean>>

    /**
     * 生成code
     */
    @Headers("Domain-Name: Authorize_domain")
    @POST("/api/oauth/user/generateCode")
    fun generateOauthCode(
        @Body body: RequestBody?,
    ): Flowable<DataResponse<Oauth2CodeBean>>

    /**
     * 设备主人改变设备分享状态
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/api/app/device/changeState")
    fun changeDeviceShareState(
        @Body params: DevShareStateChangeParams,
    ): Flowable<DataResponse<EmptyBean>>

    /**
     * 注册url
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/api/auth/account/register")
    fun register(
        @Body bean: SignupAccountBean,
    ): Flowable<DataResponse<EmptyBean>>

    /**
     * 获取全球各个国家的地址
     */
    @GET("/api/app/homepage/global/dictByName?dictName=global_constants")
    @Headers("Domain-Name: global_domain")
    fun getGlobalConstants(
        @Query("dictDetailNames") params: String,
    ): Flowable<DataResponse<MutableList<ValvodexServerBean>>>

    /**
     * 根据IP获取地区
     */
    @GET("/api/app/homepage/ipToRegion")
    @Headers("Content-Type: application/json; charset=utf-8")
    fun getRegionByIp(
        @Query("ips") ips: String,
    ): Flowable<DataResponse<Map<String, CountryModel>>>


    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/api/app/common/event")
    fun reportEvent(@Body param: ReportEventData): Flowable<DataResponse<EmptyBean>>


    /**
     * Uses the /api/app/userVisit path prefix and the global_domain header, as getUserVisit does,
     * and sends the VisitStateBean as a JSON body.
     */
    @Headers("Content-Type: application/json; charset=utf-8", "Domain-Name: global_domain")
    @POST("/api/app/userVisit/readVisit")
    fun markVisitRead(@Body param: VisitStateBean): Flowable<DataResponse<EmptyBean>>

    /**
     * Of the /api/app/device endpoints in this interface, this is the only one tagged with
     * global_domain; shareDelDevice, shareRecord, changeState and event send no Domain-Name
     * header.
     */
    @Headers("Content-Type: application/json; charset=utf-8", "Domain-Name: global_domain")
    @POST("/api/app/device/streamRecord")
    fun reportStreamRecord(@Body params: StreamDeviceParam): Flowable<DataResponse<EmptyBean>>

    /**
     * Shares the /api/app/device prefix with the sharing endpoints and sends a JSON body without a
     * Domain-Name header.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/api/app/device/event")
    fun reportDeviceEvent(@Body params: DeviceEventParam): Flowable<DataResponse<EmptyBean>>

    companion object {

    }
}
