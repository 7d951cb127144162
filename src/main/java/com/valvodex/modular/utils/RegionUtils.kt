/*
 * Builds region-related values: a cache key from environment, region server and user ID; the
 * current time zone ID; a phone dialing code with a fallback; and the region last saved as JSON in
 * MMKV.
 */
package com.valvodex.modular.utils

import android.net.Uri
import com.valvodex.modular.http.bean.CountryModel
import com.valvodex.modular.http.url.UrlManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.util.TimeZone

/**
 * ============================================================
 *
 * 功    能    地域/时区/手机区号 统一管理与 Key 生成。
 *
 * 参    数    无
 * ============================================================
 */
object RegionUtils {

    /**
     * 根据当前环境、区域服务器和用户 ID 生成 Key
     */
    fun buildRegionKey(userId: Long,area:CountryModel): String {
     // Compares only the host parts of the URLs, so test and gray environments are told apart
     // regardless of scheme or path.
     val reagon =   when {
            Uri.parse(UrlManager.getHostDomain()).host == Uri.parse(UrlManager.TEST_HOST_URL).host -> "DEV"
            Uri.parse(UrlManager.getHostDomain()).host == Uri.parse(UrlManager.GRAYSCALE_TEST_URL).host -> "GRAY"
            else -> ""
        }
        // A null server falls back to US. For example, user 42 on the gray host with no server
        // gives GRAYUS_42, and in production gives US_42.
        return "$reagon${area.server ?: "US"}_$userId"
    }


    /**
     * 获取当前时区 ID
     */
    fun getCurrentTimeZoneId(): String {
    return TimeZone.getDefault().id
    }



    /**
     * 获取区域的手机区号，区域为空、区号为空或为 "91" 时返回 "1"
     */
    fun getTelCode(countryModel: CountryModel?): String {
        var codePhone = "1"
        // A null model, a tel of 91 or a null tel all give 1; an empty tel string is returned
        // unchanged.
        if (countryModel?.tel != "91" && countryModel != null) {
            countryModel?.tel?.let {
                codePhone = it
            }
        }
      return codePhone
    }

    fun getSavedRegion():CountryModel?{
        // Reads the key region_object straight from the shared store; a null store, a missing or
        // blank value, or malformed JSON all yield null.
        val json = MMKVUtils.mmkv?.decodeString("region_object")
        return if (json.isNullOrBlank()) {
            null
        } else {
            try {
                Gson().fromJson(json, CountryModel::class.java)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                null
            }
        }
    }
}
