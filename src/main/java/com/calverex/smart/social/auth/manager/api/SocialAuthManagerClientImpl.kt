/*
 * Forwards the client's platform-authorization calls to the ISocialAuthManager service found
 * through MicroContext. Each method passes its arguments and callback straight through.
 */
package com.calverex.smart.social.auth.manager.api

import android.content.Context

import com.calverex.smart.api.MicroContext

internal class SocialAuthManagerClientImpl private constructor(val context: Context) :
    IClient {
    /**
     * Looked up once when the instance is built; if no service is found, every call does nothing
     * and its callback is never invoked.
     */
    var socialAuthManager: ISocialAuthManager? =
        MicroContext.findServiceByInterface(AbsSocialAuthManager::class.java.name)

    override fun getAuthorityPlatforms(cb: ResultCallback<ArrayList<AuthorityBean>>?) {
        socialAuthManager?.getAuthorityPlatforms(cb)
    }

    override fun getPlatformsAuthStatus(clientType: String, cb: ResultCallback<Int>?) {
        socialAuthManager?.getPlatformsAuthStatus(clientType, cb)
    }

    override fun deAuthorizePlatform(clientType: String, cb: ResultCallback<Boolean>?) {
        socialAuthManager?.deAuthorizePlatform(clientType, cb)
    }

    /**
     * The private constructor is handed to SingletonHolder as the factory.
     */
    companion object :
        SingletonHolder<SocialAuthManagerClientImpl, Context>(::SocialAuthManagerClientImpl)
}
