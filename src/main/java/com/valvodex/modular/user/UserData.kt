/*
 * Tracks who is logged in and how, backed by MMKV. getLoginMode restores the mode on first use
 * from the int stored under "login_mode" and then has the mode's sealed object load its account
 * info. setLoginMode stores the mode's code and saves that object, and the account getters and
 * setters read or write through whichever mode is current. A per-account UserLocalCache is stored
 * under a key built from the host, the region and the account id.
 */
package com.valvodex.modular.user

import android.net.Uri

import com.valvodex.modular.http.bean.AccountInfoBean
import com.valvodex.modular.http.url.UrlManager
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.utils.RegionUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

object UserData {

    private var currentLoginMode: ILoginMode? = null

    /**
     * Any null along the chain (no mode, no sealed object, no account, no auth) yields false, so
     * an account with an empty auth string counts as logged out.
     */
    fun isLoggedIn(): Boolean {
        val mode = getLoginMode() ?: return false
        return (mode.getSealedMode()?.accountInfo?.auth?.isNotEmpty()) ?: false
    }

    /**
     * The sealed object is cleared and the stored code reset to 0 before the field is dropped, so
     * the account data is wiped even if setLoginMode returns early.
     */
    fun logout() {
        getLoginMode()?.let {
            it.getSealedMode()?.clear()
        }
        MMKVUtils.mmkv!!.encode("login_mode", 0)
        getLoginMode()?.let { it.getSealedMode() }?.accountInfo = null
        setLoginMode(null)
    }

    fun getLoginMode(): ILoginMode? {
        if (currentLoginMode == null) {
            // A key that was never written decodes as 0, and any code matching no mode falls back
            // to UNDEFINE.
            val mode: ILoginMode? = when (MMKVUtils.mmkv!!.decodeInt("login_mode", 0)) {
                ILoginMode.OtherMode.UNDEFINE.code -> ILoginMode.OtherMode.UNDEFINE
                ILoginMode.OtherMode.VISITOR.code -> ILoginMode.OtherMode.VISITOR
                ILoginMode.OtherMode.WHATEVER.code -> ILoginMode.OtherMode.WHATEVER
                ILoginMode.ThreePartyMode.WECHAT.code -> ILoginMode.ThreePartyMode.WECHAT
                ILoginMode.ThreePartyMode.ALIBABA.code -> ILoginMode.ThreePartyMode.ALIBABA
                ILoginMode.AccountMode.PHONE.code -> ILoginMode.AccountMode.PHONE
                ILoginMode.AccountMode.EMAIL.code -> ILoginMode.AccountMode.EMAIL
                else -> ILoginMode.OtherMode.UNDEFINE
            }
            // The field is assigned inside setLoginMode before its nested getLoginMode call, so
            // that call and the one below return it instead of reading storage again. The mode is
            // saved first and loaded second.
            setLoginMode(mode)
            getLoginMode()?.let { it.getSealedMode() }?.load()
        }
        return currentLoginMode
    }

    /**
     * Skips the write only when both the mode and its account info are equal, so replacing the
     * account under the same mode still persists.
     */
    fun setLoginMode(loginMode: ILoginMode?) {
        // Nothing to do when neither the mode nor its account has changed
        if (currentLoginMode == loginMode &&
            currentLoginMode?.let { it.getSealedMode() }?.accountInfo ==
            loginMode?.let { it.getSealedMode() }?.accountInfo) {
            return
        }

        currentLoginMode = loginMode
        // Stores the first value of toModePair(), or 0 when the mode is null.
        MMKVUtils.mmkv!!.encode("login_mode", getLoginMode()?.toModePair()?.first ?: 0)
        getLoginMode()?.let { it.getSealedMode() }?.save()
    }

    fun getAccountBean(): AccountInfoBean? =
        getLoginMode()?.let { it.getSealedMode() }?.accountInfo

    /**
     * Does nothing without a current mode, and saves right after assigning so the account survives
     * a restart.
     */
    fun setAccountBean(accountBean: AccountInfoBean?) {
        getLoginMode()?.let { it.getSealedMode() }?.accountInfo = accountBean
        getLoginMode()?.let { it.getSealedMode() }?.save()
    }

    /**
     * For example, a test host, no saved region and account id 42 give "DEV_US_42_LOCAL_CACHE".
     * The result is null when there is no account info.
     */
    fun getLocalCacheKey() =
        getAccountBean()?.accountInfo?.let { info ->
            StringBuilder()
                .append(
                    when(Uri.parse(UrlManager.getHostDomain()).host) {
                        Uri.parse(UrlManager.TEST_HOST_URL).host -> "DEV_"
                        Uri.parse(UrlManager.GRAYSCALE_TEST_URL).host -> "GRAY_"
                        else -> ""
                    }
                )
                .append(RegionUtils.getSavedRegion()?.server ?: "US")
                .append("_")
                .append(info.accountId)
                .append("_LOCAL_CACHE")
                .toString()
        }

    /**
     * Never returns null: a missing key, blank text or malformed JSON all yield a fresh
     * UserLocalCache with default values.
     */
    fun getLocalCache(): UserLocalCache {
        val key = getLocalCacheKey()
        val json: String? = MMKVUtils.mmkv?.decodeString(key)
        return if (json.isNullOrBlank()) {
            null
        } else {
            try {
                Gson().fromJson(json, UserLocalCache::class.java)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                null
            }
        } ?: UserLocalCache()
    }

    /**
     * Writes under the same key that getLocalCache reads, so the cache stays per host, region and
     * account.
     */
    fun saveLocalCache(cache: UserLocalCache) {
        MMKVUtils.putObject(cache, getLocalCacheKey())
    }
}
