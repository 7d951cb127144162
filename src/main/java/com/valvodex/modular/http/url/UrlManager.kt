/*
 * Builds the app's web addresses (help documents, the service page, the agreement pages, and the
 * auth and global domains) from server hosts that this singleton holds in mutable fields.
 * getDocUrl maps a document type to a path, puts h5Server in front of it and hands the result to
 * buildUrl. buildUrl appends environment, language, token, device and app details as query
 * parameters, but only when the URL's host matches one of the business servers. buildQueryString
 * produces the same fields as a hand-built string for pages that concatenate it. updateServers
 * swaps the hosts, so links built afterwards use the new servers, and refreshHost re-initialises
 * the HTTP layer and republishes the domains into the proxy URL table.
 */
package com.valvodex.modular.http.url

import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.net.toUri
import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.baseuslibrary.utils.AppUtils
import com.valvodex.component.net.ProxyUrlConstants
import com.valvodex.component.net.utils.ServerLanguageUtils
import com.valvodex.modular.BuildConfig
import com.valvodex.modular.R
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.http.XmHttpManager
import com.valvodex.modular.http.bean.Servers
import com.valvodex.modular.user.UserData
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.utils.RegionUtils
import com.jalvivia.xmapi.XMHttp
import java.util.Locale
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import server.ServerSetting

object UrlManager {

    /**
     * getHostDomain falls back to defaultHost when no "host_domain" is stored. Beta builds start
     * on the QA host and other builds on the production gateway. These hosts are vars so that
     * updateServers can replace them at runtime, and every link built later reads the current
     * value.
     */
    var defaultHost = ServerSetting.host(if (BuildConfig.Beta) "https://qa.example" else "https://gateway.example")
    var h5Server = ServerSetting.host("https://h5.example")
    var commServer = ServerSetting.host("https://forum.example/")
    var bsServer = ServerSetting.host("https://gateway.example")
    var globalServer = ServerSetting.host("https://gateway.example")

    /**
     * updateServers compares its baseUrl argument to this exact string to pick the test hosts, so
     * any other spelling, even with a trailing slash, selects production. refreshHost also
     * publishes this value as "test_domain".
     */
    const val TEST_BASE_URL: String = "https://qa.example"
    const val GRAYSCALE_TEST_URL: String = "https://canary.example"
    const val TEST_HOST_URL: String = "https://qa.example"

    /** The object itself, for the callers that hold it as an instance. */
    val instance: UrlManager get() = this

    /** The server of the help pages. */
    val baseUrl: String get() = h5Server

    /**
     * Renaming the JVM getter to globalUrl() keeps it from clashing with the function
     * getGlobalUrl(), which has the same JVM signature. Each read queries the stored domain again
     * and writes a debug log line.
     */
    @get:JvmName("globalUrl")
    val globalUrl: String get() = getGlobalUrl()

    // The callers' other names for getDocUrl.
    fun getDocPath(docType: H5UrlConstant.DocPathType, params: Map<String, String>? = null) = getDocUrl(docType, params)
    fun getDocPathWithParams(docType: H5UrlConstant.DocPathType, params: Map<String, String>? = null) = getDocUrl(docType, params)
    fun getHelpDoc(docType: H5UrlConstant.DocPathType, params: Map<String, String>? = null) = getDocUrl(docType, params)
    fun getHelpUrl(docType: H5UrlConstant.DocPathType, params: Map<String, String>? = null) = getDocUrl(docType, params)
    fun getHtmlPath(docType: H5UrlConstant.DocPathType, params: Map<String, String>? = null) = getDocUrl(docType, params)
    fun getCurrentH5DocUrl(docType: H5UrlConstant.DocPathType, params: Map<String, String>? = null) = getDocUrl(docType, params)
    fun insetDocumentParams(docType: H5UrlConstant.DocPathType, params: Map<String, String>? = null) = getDocUrl(docType, params)
    fun wsUrl(docType: H5UrlConstant.DocPathType, params: Map<String, String>? = null) = getDocUrl(docType, params)

    /** Puts the doc link into bundle under key. */
    fun getUrls(docType: H5UrlConstant.DocPathType, params: Map<String, String>?, bundle: Bundle, key: String) =
        bundle.putString(key, getDocUrl(docType, params))

    /**
     * Delegates to the no-argument buildQueryString of the given object, which, since UrlManager
     * is a singleton, is this same object.
     */
    fun buildQueryString(urlManager: UrlManager): String = urlManager.buildQueryString()

    /**
     * The result is what refreshHost registers as "Base_Global_Domain_Name". Both the stored value
     * and defaultHost pass through ServerSetting.host.
     */
    fun getHostDomain(): String {
        // 读取动态切换的域名，未设置时使用默认域名
        val host = MMKVUtils.getString("host_domain")
        return ServerSetting.host(host ?: defaultHost)
    }

    /**
     * 构建帮助链接
     */
    fun getDocUrl(docType: H5UrlConstant.DocPathType, params: Map<String, String>? = null): String {
        // Three types (S1 lite guide, add-guide list, home manual) switch to a shorter path
        // without the /doc/doc prefix when BuildConfig.H5_DEV is set. Any type without its own
        // branch gets the offline index page, so a new enum value lands there until a branch is
        // added.
        val suffix = when (docType) {
            H5UrlConstant.DocPathType.SERVICE_SEARCH -> "/doc/doc/service/search.html"
            // The query written in these paths is kept, and buildUrl appends its parameters after
            // it, e.g. h5Server +
            // "/doc/doc/service/helpCenter/detail.html?desc=share&env=US&lang=...".
            H5UrlConstant.DocPathType.HELP_STATION_HOW_SET_UP_WIFI ->
                "/doc/doc/service/helpCenter/detail.html?desc=wifi%20setup"
            H5UrlConstant.DocPathType.SERVICE_SETUP_WIFI ->
                "/doc/doc/service/helpCenter/detail.html?desc=setupwifi"
            H5UrlConstant.DocPathType.HELP_STATION_FLASH_RED ->
                "/doc/doc/service/helpCenter/detail.html?desc=flashred"
            H5UrlConstant.DocPathType.HELP_STATION_SCAN_CODE ->
                "/doc/doc/service/helpCenter/detail.html?desc=ScanQR"
            H5UrlConstant.DocPathType.HELP_TUYA_SDCARD ->
                "/doc/doc/service/helpCenter/detail.html?desc=MicroSD"
            H5UrlConstant.DocPathType.HELP_SIGN_UP ->
                "/doc/doc/service/helpCenter/detail.html?desc=activationemail"
            H5UrlConstant.DocPathType.HELP_RESET_PASSWORD ->
                "/doc/doc/service/helpCenter/detail.html?desc=resetemail"
            H5UrlConstant.DocPathType.HELP_NOTIFICATION ->
                "/doc/doc/service/helpCenter/detail.html?desc=notification"
            H5UrlConstant.DocPathType.HELP_SHARE ->
                "/doc/doc/service/helpCenter/detail.html?desc=share"
            H5UrlConstant.DocPathType.HELP_MOTION_DETECTION ->
                "/doc/doc/service/helpCenter/detail.html?desc=MotionDetection"
            H5UrlConstant.DocPathType.HELP_STREAM_ERROR ->
                "/doc/doc/service/helpCenter/detail.html?desc=playvideos"
            H5UrlConstant.DocPathType.HELP_CAMERA_USAGE_GUIDE_S1_LITE ->
                if (BuildConfig.H5_DEV) "/manual/s_lite.html"
                else "/doc/doc/manual/s_lite.html"
            H5UrlConstant.DocPathType.HELP_ABOUT_FACE ->
                "/doc/doc/service/helpCenter/detail.html?desc=aboutface"
            H5UrlConstant.DocPathType.HELP_ADD_FACE ->
                "/doc/doc/service/helpCenter/detail.html?desc=addface"
            H5UrlConstant.DocPathType.HELP_STATION_OFFLINE ->
                "/doc/doc/off_line/station_help.html"
            H5UrlConstant.DocPathType.ADD_STATION_GUIDE ->
                "/doc/doc/attachment/homeStation/guide.html"
            H5UrlConstant.DocPathType.HELP_STATION_ADD_FAIL ->
                "/doc/doc/attachment/homeStation/add-station-err.html"
            H5UrlConstant.DocPathType.HELP_STATION_CAMERA_ADD_FAIL ->
                "/doc/doc/attachment/homeStation/add-camera-err.html"
            H5UrlConstant.DocPathType.HELP_INDEPENDENT_DEVICE_OFFLINE ->
                "/doc/doc/off_line/unancillary.html"
            H5UrlConstant.DocPathType.HELP_COMMON_CAMERA_ADD_GUIDLE ->
                if (BuildConfig.H5_DEV) "/manual/alladdguide_list.html"
                else "/doc/doc/manual/alladdguide_list.html"
            H5UrlConstant.DocPathType.HELP_CAMERA_USAGE_GUIDE ->
                "/doc/doc/manual/camera_list.html"
            H5UrlConstant.DocPathType.HELP_STATION_USAGE_GUIDE ->
                "/doc/doc/manual/homestation_list.html"
            H5UrlConstant.DocPathType.HELP_HOME_MANAGER ->
                if (BuildConfig.H5_DEV) "/attachment/guide/home-manual.html"
                else "/doc/doc/attachment/guide/home-manual.html"
            H5UrlConstant.DocPathType.PTZ_HELPER ->
                "/doc/doc/manual/ptz_camera_list.html"
            H5UrlConstant.DocPathType.HELP_TUYA_SCAN_QRCODE_NO_HEAR_BEEP ->
                "/doc/doc/attachment/homeStation/scancode-nosound.html"
            H5UrlConstant.DocPathType.HELP_INDEPENDENT_DEVICE_BIND_ADD_FAIL ->
                "/doc/doc/attachment/homeStation/add-unancillary-camera.html"
            H5UrlConstant.DocPathType.HELP_SECURITY_MODE ->
                "/doc/doc/guides/security-mode.html"
            H5UrlConstant.DocPathType.HELP_SOLAR_MANAGE ->
                "/doc/doc/guides/solar-energy-management.html"
            H5UrlConstant.DocPathType.HELP_SECURITY_SCHEDULE -> "/doc/doc/guides/schedule.html"
            else -> "/doc/doc/off_line/index.html"
        }

        // None of the listed suffixes starts with a scheme, so every branch here gets h5Server in
        // front. The check only lets an absolute suffix stand alone.
        val baseUrl = buildString {
            if (!suffix.startsWith("http://") && !suffix.startsWith("https://")) {
                append(h5Server)
            }
            append(suffix)
        }

        // The base sits on h5Server, so buildUrl's host check matches and adds the client
        // parameters; caller params come last.
        return buildUrl(baseUrl, params)
    }

    /**
     * 服务页链接地址
     */
    fun getServiceUrl(isDayNightTheme: Boolean): String {
        // The service page is built on h5Server, like the help documents.
        val baseUrl = buildString {
            append(h5Server)
            append("/doc/doc/service/index.html")
        }

        // With isDayNightTheme true the bare page is returned. Otherwise the query string, which
        // begins with "?", is appended, giving h5Server +
        // "/doc/doc/service/index.html?env=US&lang=...".
        val result = if (isDayNightTheme) baseUrl else baseUrl + buildQueryString()
        return result
    }

    fun buildQueryString(): String {
        // With no saved region, env and region both become "US". With no language, "en_US" is
        // converted. The token comes from XMHttp first, then from the account's auth, then falls
        // back to empty. The appContext!! calls throw if the application context is not yet set,
        // so this must run after BaseApplication has it.
        val env = RegionUtils.getSavedRegion()?.server?.uppercase(Locale.getDefault()) ?: "US"
        val lang = AppUtils.getLanguage2(BaseApplication.appContext?.resources) ?: "en_US"
        val serverLang = ServerLanguageUtils.toServerLocale(lang)
        val token = XMHttp.getToken() ?: UserData.getAccountBean()?.auth ?: ""
        val osVersion = Build.VERSION.RELEASE ?: ""
        // Brand and model go through sanitize, so a value with control or non-ASCII characters is
        // sent as "unknow". Other values, spaces included, are appended unchanged.
        val brand = sanitize(Build.BRAND ?: "")
        val model = sanitize(Build.MODEL ?: "")
        val appVersion = AppUtils.getVersionName(BaseApplication.appContext!!) ?: ""
        val versionCode = AppUtils.getVersionCode(BaseApplication.appContext!!) ?: ""
        val channel = AppUtils.getChannel(BaseApplication.appContext!!) ?: ""
        val region = RegionUtils.getSavedRegion()?.shortName ?: "US"


        // The parameter names and order match the fixed part of buildUrl, but here the values are
        // concatenated directly rather than passed through Uri.Builder.
        var query = buildString {
            append("?env=")
            append(env)
            append("&lang=")
            append(serverLang)
            append("&platform=1&appType=40")
            append("&auth=")
            append(token)
            append("&osVersion=")
            append(osVersion)
            append("&brand=")
            append(brand)
            append("&model=")
            append(model)
            append("&appVersion=")
            append(appVersion)
            append("&versionCode=")
            append(versionCode)
            append("&channel=")
            append(channel)
            append("&region=")
            append(region)
        }
        val compactQuery: Boolean? = false
        if (compactQuery == true) {
            query = query.replace(Regex("\\s+"), "")
        }

        return query
    }


    /**
     * 含控制字符（制表符除外）或非ASCII字符时返回"unknow"
     */
    private fun sanitize(input: String): String {
        // Both checks must hold: every character is printable ASCII (32 to 126) or a tab. "Pixel
        // 7" is returned as is, while a model containing "é" (code 233) or a newline (code 10)
        // becomes "unknow".
        if (input.all { it.code > 31 || it == '\t' } && input.all { it.code < 127 }) {
            return input
        } else
            return "unknow"
    }

    /**
     * 授权域名
     */
    fun getAuthUrl(): String {
        // A stored "auth_domain" wins over the production gateway. The raw stored value, null when
        // unset, is logged at debug level on every call.
        val authDomain = MMKVUtils.getString("auth_domain")

        Log.println(Log.DEBUG, logTag(), "getAuthUrl: $authDomain")
        return ServerSetting.host(authDomain ?: "https://gateway.example")
    }

    /**
     * 全球域名
     */
    fun getGlobalUrl(): String {
        // Same lookup as getAuthUrl, but keyed on "global_domain".
        val authDomain = MMKVUtils.getString("global_domain")

        Log.println(Log.DEBUG, logTag(), "getGlobalUrl: $authDomain")
        return ServerSetting.host(authDomain ?: "https://gateway.example")
    }

    /**
     * 隐私协议链接地址
     */
    fun getPrivacyPolicyUrl(): String {
        // The query string is appended unconditionally here, unlike getServiceUrl, which can
        // return the bare page.
        return buildString {
            append(h5Server)
            append("/doc/doc/login_instruction/privacy_policy.html")
            append(buildQueryString())
        }
    }

    /**
     * 服务协议链接地址
     */
    fun getServiceAgreementUrl(): String {
        return buildString {
            append(h5Server)
            append("/doc/doc/login_instruction/service_agreement.html")
            append(buildQueryString())
        }
    }

    /**
     * 更新Server（动态配置地址）
     * @param servers 动态配置的Servers（优先使用，null时根据baseUrl选择默认地址）
     * @param baseUrl 传入URL，servers为null时使用（可选）
     *                - 等于TEST_BASE_URL → 使用测试环境
     *                - 其他 → 使用生产环境
     */
    fun updateServers(servers: Servers?, baseUrl: String = "") {
        // Given servers, all four hosts are replaced while defaultHost is left untouched. Without
        // them only bsServer and h5Server change, and commServer and globalServer keep their
        // earlier values. The test branch assigns the constants directly, without
        // ServerSetting.host.
        if (servers != null) {
            h5Server = ServerSetting.host(servers.h5Server)
            commServer = ServerSetting.host(servers.commServer)
            bsServer = ServerSetting.host(servers.bsServer)
            globalServer = ServerSetting.host(servers.globalServer)
        } else {
            // Not configured, choose defaults from baseUrl
            if (baseUrl == TEST_BASE_URL) {
                bsServer = TEST_BASE_URL
                h5Server = TEST_HOST_URL
            } else {
                bsServer = ServerSetting.host("https://gateway.example")
                h5Server = ServerSetting.host("https://h5.example")
            }
        }
    }

    /**
     * Re-reads the host domain, re-initialises XmHttpManager and updates
     * the proxy URL table with the host, auth, test and global domains.
     */
    fun refreshHost() {
        // The host is read before initHttp. initHttp needs a non-null appContext and throws
        // otherwise.
        val hostDomain = getHostDomain()

        XmHttpManager.initHttp(BaseApplication.appContext!!)

        Log.println(Log.DEBUG, logTag(), "refreshHost: $hostDomain")

        // Locking the map serialises this write with any other code that synchronises on the same
        // map. toHttpUrlOrNull stores null when hostDomain is not a valid http or https URL.
        synchronized(ProxyUrlConstants.urlMap) {
            ProxyUrlConstants.urlMap["Base_Global_Domain_Name"] =
                hostDomain.toHttpUrlOrNull()
        }

        // These three entries go through putUrl rather than the direct map write above.
        ProxyUrlConstants.putUrl("Authorize_domain", getAuthUrl())
        ProxyUrlConstants.putUrl("test_domain", TEST_BASE_URL)
        ProxyUrlConstants.putUrl("global_domain", getGlobalUrl())


    }

    /**
     * Faq路径类型枚举
     */
    enum class FaqPathType(val stringResId: Int) {
        /**
         * Each constant carries, in stringResId, the id of its string resource.
         */
        FAQ_DOCUMENTATION_OF_SENSORS(R.string.FAQ_DOCUMENTATION_OF_SENSORS),
        FAQ_TELEMETRY_DATA(R.string.FAQ_TELEMETRY_DATA),
        FAQ_DELETION_FUNCTIONALITIES(R.string.FAQ_DELETION_FUNCTIONALITIES),
        FAQ_WARRANTY_INFORMATION(R.string.FAQ_WARRANTY_INFORMATION),
        FAQ_VULNERABILITY_DISCLOSURE_POLICY(R.string.FAQ_VULNERABILITY_DISCLOSURE_POLICY)
    }

    fun buildUrl(srcUrl: String, params: Map<String, String>? = null): String {
        val baseUri = srcUrl.toUri()
        val isBusiness = baseUri.host == h5Server.toUri().host ||
                baseUri.host == bsServer.toUri().host ||
                baseUri.host == UrlManager.globalServer.toUri().host ||
                baseUri.host == "".toUri().host

        if (!isBusiness) {
            return srcUrl
        }

        // These use the same fallbacks as buildQueryString. Values added through
        // appendQueryParameter are percent-encoded by Uri.Builder, and brand and model are not
        // sanitised here.
        val env = RegionUtils.getSavedRegion()?.server?.uppercase(Locale.getDefault()) ?: "US"
        val lang = ServerLanguageUtils.toServerLocale(AppUtils.getLanguage2(BaseApplication.appContext?.resources) ?: "en_US")
        val channel = AppUtils.getChannel(BaseApplication.appContext!!) ?: ""
        val region = RegionUtils.getSavedRegion()?.shortName ?: "US"
        val token = XMHttp.getToken() ?: (UserData.getAccountBean()?.auth ?: "")

        val builder = baseUri.buildUpon()
            .appendQueryParameter("env", env)
            .appendQueryParameter("lang", lang)
            .appendQueryParameter("platform", "1")
            .appendQueryParameter("appType", "40")

        builder.appendQueryParameter("auth", token)
            .appendQueryParameter("osVersion", Build.VERSION.RELEASE ?: "")
            .appendQueryParameter("brand", Build.BRAND ?: "")
            .appendQueryParameter("model", Build.MODEL ?: "")
            .appendQueryParameter("appVersion", AppUtils.getVersionName(BaseApplication.appContext!!) ?: "")
            .appendQueryParameter("versionCode", AppUtils.getVersionCode(BaseApplication.appContext!!) ?: "")
            .appendQueryParameter("channel", channel)
            .appendQueryParameter("region", region)

        // Caller params are appended after the fixed ones. A key that repeats a fixed name such as
        // "lang" is added as a second parameter and does not replace the first.
        params?.forEach { (key, value) ->
            builder.appendQueryParameter(key, value)
        }

        return builder.build().toString()
    }
}
