package com.valvodex.modular.utils

import com.valvodex.modular.http.bean.CategoriesParamV2Bean
import com.valvodex.modular.http.bean.CategoriesSubParamBean
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * Declares no state: it reads the categories cached under "device_categories_bean".
 */
object DeviceCategoriesUtil {

    /**
     * The product with this pid in the first cached category of deviceType; null without a cache
     * or a match.
     */
    fun getProductInfo(pid: String?, deviceType: Int?): CategoriesSubParamBean? {
        val cacheString = MMKVUtils.mmkv?.decodeString("device_categories_bean")
        if (cacheString.isNullOrBlank()) return null
        val categoryBean = try {
            Gson().fromJson(cacheString, CategoriesParamV2Bean::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        }
        return categoryBean?.categoryList?.firstOrNull { it.type == deviceType }?.productList?.find { it.pid == pid }
    }
}
