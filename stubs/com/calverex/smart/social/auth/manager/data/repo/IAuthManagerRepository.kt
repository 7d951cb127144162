// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the social-auth
// repository the view model reads.
package com.calverex.smart.social.auth.manager.data.repo

import com.calverex.smart.aac.clean.core.exception.Failure
import com.calverex.smart.aac.clean.core.functional.Result

interface IAuthManagerRepository {
    suspend fun getSocialPlatformAuthStatus(clientType: String): Result<Failure, Int>
    suspend fun deAuthorizePlatform(clientType: String): Result<Failure, Boolean>
}
