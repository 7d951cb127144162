/*
 * Exposes the auth status query and platform de-authorization as suspend calls that wrap
 * NetworkDataSource results in Result. A non-null value becomes Result.Success, and a null value
 * becomes Result.Error holding a ServerError. Exceptions raised by the data source are not caught
 * here and reach the caller.
 */
package com.calverex.smart.social.auth.manager.data.repo.impl

import android.content.Context

import com.calverex.smart.aac.clean.core.exception.Failure
import com.calverex.smart.aac.clean.core.functional.Result
import com.calverex.smart.social.auth.manager.api.SingletonHolder
import com.calverex.smart.social.auth.manager.data.repo.IAuthManagerRepository
import com.calverex.smart.social.auth.manager.data.source.NetworkDataSource

class AuthManagerRepoImpl private constructor(private val context: Context) : IAuthManagerRepository {

    private val remote: NetworkDataSource? = NetworkDataSource(context)

    override suspend fun getSocialPlatformAuthStatus(
        clientType: String
    ): Result<Failure, Int> {
        val result = remote?.getSocialPlatformAuthStatus(clientType)
        return if (null != result) {
            Result.Success(result)
        } else {
            Result.Error(Failure.ServerError(Exception("get social platform auth status failed.")))
        }
    }

    override suspend fun deAuthorizePlatform(clientType: String): Result<Failure, Boolean> {
        val result = remote?.deAuthorizePlatform(clientType)
        return if (null != result) {
            Result.Success(result)
        } else {
            Result.Error(Failure.ServerError(Exception("de authorize platform failed.")))
        }
    }

    /**
     * The constructor is private, so instances are obtained only through this SingletonHolder
     * companion, which is built from the constructor reference taking a Context.
     */
    companion object : SingletonHolder<AuthManagerRepoImpl, Context>(::AuthManagerRepoImpl)
}
