/*
 * Holds per-account local values, and @Keep preserves its field names for Gson.
 */
package com.valvodex.modular.user

import androidx.annotation.Keep

@Keep
data class UserLocalCache(
    var firstHasDevTime: Long? = null
)
