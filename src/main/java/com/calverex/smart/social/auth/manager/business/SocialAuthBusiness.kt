/*
 * Issues three session-bound remote calls about third-party platform authorization: listing
 * authorized platforms, querying one platform's status and revoking one platform. Each method
 * builds request parameters from an API name constant and version "1.0". It then passes them, with
 * the expected bean class and the caller's listener, to the inherited Business async helpers.
 */
package com.calverex.smart.social.auth.manager.business

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.social.auth.manager.api.AuthStatusBean
import com.calverex.smart.social.auth.manager.api.AuthorityBean
import com.calverex.smart.social.auth.manager.api.UnAuthorizeBean

import java.util.ArrayList

import helpers.RequestLogUtil

class SocialAuthBusiness : Business() {

    /**
     * 获取已授权平台列表
     */
    fun getAuthorityPlatforms(
        listener: ResultListener<ArrayList<AuthorityBean>>?
    ) {
        // Parameters here come from RequestLogUtil rather than ApiParams. asyncArrayList is used
        // because the reply is a list of AuthorityBean.
        asyncArrayList(
            RequestLogUtil.buildSessionParams(API_GET_AUTHORITY_PLATFORMS, "1.0", true),
            AuthorityBean::class.java,
            listener
        )
    }

    /**
     * 查询第三方平台授权状态
     */
    fun queryPlatformAuthStatus(
        clientType: String?,
        listener: ResultListener<AuthStatusBean>?
    ) {
        val params: ThingApiParams = ApiParams(API_QUERY_PLATFORM_AUTH_STATUS, "1.0")
        // clientType is posted as given, even when null. setSessionRequire(true) is chained onto
        // the putPostData result, marking the request as session-required.
        params.putPostData("clientType", clientType)
            .setSessionRequire(true)
        asyncRequest(
            params,
            AuthStatusBean::class.java,
            listener
        )
    }

    /**
     * 取消指定平台授权
     */
    fun deAuthorizePlatform(
        clientType: String?,
        listener: ResultListener<UnAuthorizeBean>?
    ) {
        val params: ThingApiParams = ApiParams(API_DE_AUTHORIZE_PLATFORM, "1.0")
        params.putPostData("clientType", clientType)
            .setSessionRequire(true)
        asyncRequest(
            params,
            UnAuthorizeBean::class.java,
            listener
        )
    }

    companion object {
        const val API_GET_AUTHORITY_PLATFORMS = "thing.proxy.auth.manage.platforms"
        const val API_QUERY_PLATFORM_AUTH_STATUS = "thing.proxy.auth.manage.auth.status"
        const val API_DE_AUTHORIZE_PLATFORM = "thing.proxy.auth.manage.unauth"
    }
}
