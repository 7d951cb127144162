// Stand-in for a class of the device-cloud SDK (its core is not part of this app): where the
// social-auth state is read from.
package com.calverex.smart.social.auth.manager.data.source

interface AuthManagerDataSource {
    suspend fun getSocialPlatformAuthStatus(clientType: String): Int?
    suspend fun deAuthorizePlatform(clientType: String): Boolean?
}
