/*
 * Adds device, app, locale and auth headers to each request passing through it, signs small
 * text-like bodies with a hash-based sign and timestamp, and picks a cache policy from the
 * NetWorkConfiguration. intercept checks connectivity first, and that one result drives both the
 * request's CacheControl and the Cache-Control header written onto the response. The companion's
 * media type patterns and header sanitizer are used by intercept and are also exposed to Java as
 * statics.
 */
package com.valvodex.modular.http.interceptor

import android.os.Build
import android.util.Log
import com.valvodex.baseuslibrary.utils.AppUtils
import com.valvodex.component.net.config.NetWorkConfiguration
import com.valvodex.component.net.utils.NetworkUtil
import com.valvodex.component.net.utils.ServerLanguageUtils
import com.valvodex.modular.base.BaseApplication
import com.valvodex.modular.user.UserData
import com.valvodex.modular.utils.RegionUtils
import com.valvodex.modular.utils.app.ScreenLayoutUtil
import com.jalvivia.xmapi.XMHttp
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import kotlin.text.Regex
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

class HeaderInterceptor(mNetWorkConfiguration: NetWorkConfiguration) : Interceptor {
    companion object {
        /**
         * Matched with find, so a pattern only has to occur somewhere in the content type string;
         * "application/json; charset=utf-8" matches the first entry.
         */
        @JvmField
        val MEDIA_TYPE_PATTERNS = listOf(
            Regex("application/json"),
            Regex("text/\\S*"),
            Regex("application/x-www-form-urlencoded")
        )

        // Replaces values containing control characters (except tab) or non-ASCII characters
        @JvmStatic
        fun sanitizeHeaderValue(value: String): String {
            val normalized = value as CharSequence
            val length = normalized.length
            for (i in 0 until length) {
                val c = normalized[i]
                // Any character other than tab or 0x20..0x7E rejects the whole value, and DEL
                // (0x7F) fails the second check. "Pixel 7" is returned as is, while a model name
                // containing "é" becomes the fixed fallback. An empty string passes the loop and
                // is returned empty.
                val isInvalidControlCharacter = c.code <= 0x1F && c != '\t'
                val isVisibleCharacter = c.code < 0x7F
                if (isInvalidControlCharacter || !isVisibleCharacter) {
                    return "unknow"
                }
            }
            return value
        }
    }

    @JvmField
    var configuration: NetWorkConfiguration = mNetWorkConfiguration
    @JvmField
    val tag = "HeaderInterceptor"
    @kotlin.jvm.Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()
        var cacheHeaderValue: String?
        val netWorkIsAvaiable = NetworkUtil.isNetworkConnected(configuration!!.context)
        Log.e(tag, "----------------------")
        // Throws if the application context has not been set yet; it is needed for the tablet
        // check and the version lookups.
        val appContext = BaseApplication.appContext!!
        val isTablet: Boolean = ScreenLayoutUtil.isTablet(appContext)
        // header() replaces any value the caller already set under these names. auth falls back
        // from XMHttp's token to the stored account's auth, then to an empty string, and region
        // defaults to "US" when no region is saved.
        builder.header("platform", if (!isTablet) "1" else "19")
            .header("auth", XMHttp.getToken() ?: UserData.getAccountBean()?.auth ?: "")
            .header("osVersion", Build.VERSION.RELEASE ?: "")
            .header("brand", sanitizeHeaderValue(Build.BRAND ?: ""))
            .header("model", sanitizeHeaderValue(Build.MODEL ?: ""))
            .header(
                "lang",
                ServerLanguageUtils.toServerLocale(
                    AppUtils.getLanguage2(BaseApplication.appContext?.resources) ?: ""
                )
            )
            .header("appVersion", AppUtils.getVersionName(appContext) ?: "")
            .header("versionCode", AppUtils.getVersionCode(appContext) ?: "")
            .header("channel", AppUtils.getChannel(appContext) ?: "")
            .header(
                "region",
                RegionUtils.getSavedRegion()?.shortName ?: "US"
            )
            .header("appType","40")
        // When offline with retry enabled, the request is answered only from cache; in every other
        // case, online included, the network is forced.
        if (!netWorkIsAvaiable && configuration!!.retryOnConnectionFailure()) {
            builder.cacheControl(CacheControl.FORCE_CACHE)
        } else {
            builder.cacheControl(CacheControl.FORCE_NETWORK)
        }
        val originalBody = original.body
        if (originalBody != null) {
            val mediaType = originalBody.contentType()
            var isBodyParam = false
            // 获取请求类型，判断上传的是否是参数。
            for (mediaTypePattern in MEDIA_TYPE_PATTERNS) {
                // A null content type becomes the string "null" and matches no pattern, so such
                // bodies are sent without sign headers.
                val isMatch = mediaTypePattern.find(mediaType.toString()) != null
                if (isMatch) {
                    isBodyParam = true
                    break
                }
            }
            val maxBodySize = 5 * 1024 * 1024 // 5MiB
            // Only bodies matching a pattern and at most 5 MiB are signed, and an unknown length
            // (-1) also passes this check. Multipart uploads are sent without sign headers.
            if (isBodyParam && originalBody.contentLength() <= maxBodySize) {
                val buffer = Buffer()
                // The body is copied out as UTF-8 text only to compute the digest; the built
                // request still carries originalBody.
                originalBody.writeTo(buffer)
                val bodyString = buffer.readUtf8()
                val appSecret = "YOUR_APP_SECRET"
                val timestamp = System.currentTimeMillis().toString()

                // 第一步: 对请求体进行MD5加密
                val md5 = MessageDigest.getInstance("MD5")
                val appKeyMD5 = md5.digest(bodyString.toByteArray(StandardCharsets.UTF_8))
                val md5HexString = StringBuilder()
                // OR-ing in 0x100 forces three hex digits, so characters 1..2 give a zero-padded
                // pair: byte 0x0A becomes 0x10A, "10a", then "0a"; byte -1 becomes 0x1FF, then
                // "ff".
                appKeyMD5.forEach { byte ->
                    val hex = Integer.toHexString(0xFF and byte.toInt() or 0x100)
                    md5HexString.append(hex, 1, 3)
                }
                // The upper-case form is what goes into the SHA1 input, so changing its case
                // changes the sign.
                val uppercaseMD5 = md5HexString.toString().uppercase()

                // 第二步: 在加密后的数据中加入appSecret和timestamp构成新数据
                val combinedString = "${appSecret}${uppercaseMD5}${timestamp}"

                // 第三步: 对新数据进行SHA1加密
                val sha1 = MessageDigest.getInstance("SHA1")
                val appSecretSHA1 = sha1.digest(combinedString.toByteArray(StandardCharsets.UTF_8))
                val sha1HexString = StringBuilder()
                appSecretSHA1.forEach {
                    val hex = Integer.toHexString(0xFF and it.toInt())
                    // Pads single-digit bytes, e.g. 5 to "05", so the 20-byte digest always yields
                    // 40 lowercase hex characters.
                    if (hex.length == 1) sha1HexString.append('0')
                    sha1HexString.append(hex)
                }
                val lowercaseSHA1 = sha1HexString.toString()

                // 第四步: 拼接前缀、唯一标识key和SHA1结果
                val signCustomStr = "ipc#YOUR_SIGN_KEY#$lowercaseSHA1"
                // addHeader appends, so any sign or timestamp already on the request is kept
                // alongside these. The timestamp sent is the same one hashed into the sign.
                builder.addHeader("sign", signCustomStr)
                builder.addHeader("timestamp",timestamp)
            }
        }
        val response = chain.proceed(builder.build())

        // 开启缓存后才处理 Response 对象
        if (netWorkIsAvaiable && configuration!!.isMemoryCache) {
            cacheHeaderValue = "public, max-age=" + configuration!!.memoryCacheTimeoutS
            return response.newBuilder().header(
                "Cache-Control", cacheHeaderValue
            ).removeHeader("Pragma").build()
        } else if (configuration!!.isDiskCache) {
            // Reached when offline or when memory caching is off. With disk caching, the response
            // is marked usable from cache while up to diskCacheTimeoutS seconds stale.
            cacheHeaderValue = ("public, only-if-cached, max-stale="
                    + configuration!!.diskCacheTimeoutS)
            return response.newBuilder().header("Cache-Control", cacheHeaderValue)
                .removeHeader("Pragma").build()
        }
        // When neither cache branch applies, the response passes through unchanged.
        return response
    }

}
