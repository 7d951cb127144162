/*
 * Helpers for device lists and product data: sorting devices and their child lists by descending
 * index or home display order, URL-encoding paths, reading file sizes, and looking up a product's
 * name or icon by model in a category JSON cached in MMKV under "device_categories_bean". Both
 * lookups parse the cached JSON again on every call. A missing, blank or malformed cache behaves
 * like no match. Face lists are deduplicated by face_id, keeping each id's first entry.
 */
package com.valvodex.modular.utils

import com.valvodex.modular.http.bean.CategoriesParamV2Bean
import com.valvodex.modular.http.bean.CurrentDeviceModel
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.FaceInfoBean
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.calverex.smart.sdk.bean.DeviceBean
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object DeviceUtil {

    /** The path URL-encoded as UTF-8; the raw path when it can't be encoded, "" for none. */
    fun encodeUrlStr(path: String?): String {
        path ?: return ""
        return try {
            URLEncoder.encode(path, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            path
        }
    }

    /** The size in bytes of the file at path (0 when there is none). */
    fun getFileSize(path: String): Long = File(path).length()

    fun sortDevicesAndChildren(devices: MutableList<Device>) {
        //子设备按index倒序排序
        devices.forEach {
            // Each child list is replaced by a new sorted copy rather than sorted in place, and a
            // null child list stays null; children with indexes 1, 3, 2 end up ordered 3, 2, 1.
            it.child_list = it.child_list?.sortedByDescending { child -> child.index }?.toMutableList()
        }
        //主设备按index倒序排序
        if (devices.size > 1) devices.sortByDescending { it.index }
    }

    /**
     * Sorts in place, and Kotlin's sort is stable, so devices with equal homeDisplayOrder keep
     * their relative order.
     */
    fun sortByHomeDisplayOrder(devices: MutableList<DeviceBean>) {
        //设备按homeDisplayOrder倒序排序
        if (devices.size > 1) devices.sortByDescending { it.homeDisplayOrder }
    }

    val defaultModelCodes= mapOf(
        CurrentDeviceModel.S2.value to 10400
    )

    /**
     * Returns "_" rather than null when the cache is absent, blank or malformed, or holds no
     * product with this model; otherwise it returns the matching product's name, and the sequence
     * stops at the first match.
     */
    fun getProductName(model: String?): String? {
        val gson = Gson()
        var categoryBean: CategoriesParamV2Bean? = null

        // 1. 获取缓存数据
        val cacheString = MMKVUtils.mmkv?.decodeString("device_categories_bean")
        if (!cacheString.isNullOrBlank()) {
            try {
                // A JsonSyntaxException is only logged, leaving categoryBean null so the lookup
                // falls through to the not-found result.
                categoryBean = gson.fromJson(cacheString, CategoriesParamV2Bean::class.java)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }
        }

        // 2. 通过 model 查找对应的 productList 项
        val targetProduct = categoryBean?.categoryList
            ?.asSequence()
            ?.flatMap { it.productList.asSequence() }
            ?.find { it.model == model }

        // 3. 找到则返回 name，否则返回 "_"
        return if (targetProduct != null) targetProduct.name else "_"
    }


    /**
     * Unlike getProductName, this returns null when no product matches; onLine 0 selects icon, and
     * any other value, including null, selects bigIcon.
     */
    fun getProductIcon(model: String?, onLine: Int?): String? {
        val gson = Gson()
        var categoryBean: CategoriesParamV2Bean? = null

        // 1. 获取缓存数据
        val cacheString = MMKVUtils.mmkv?.decodeString("device_categories_bean")
        if (!cacheString.isNullOrBlank()) {
            try {
                categoryBean = gson.fromJson(cacheString, CategoriesParamV2Bean::class.java)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }
        }

        // 2. 查找目标产品
        val target = categoryBean?.categoryList
            ?.flatMap { it.productList }
            ?.find { it.model == model }
            ?: return null // 找不到直接返回 null

        // 3. 根据 onLine 状态返回对应的 icon
        return when (onLine) {
            0 -> target.icon
            else -> target.bigIcon // 非 0 或 null 时返回 bigIcon
        }
    }


    /**
     * 根据 face_id 去重（保留每组第一个）
     */
    fun distinctFacesById(faces: List<FaceInfoBean>): List<FaceInfoBean> {
        // groupBy keeps keys in order of first appearance, so ids a, b, a give the first a
        // followed by b, in their original order.
        return faces.groupBy { it.face_id }
            .map { it.value.first() } // 只保留每组第一个
    }

    /**
     * 根据 face_id 去重（保留每组第一个）
     */
    fun distinctFaces(faces: List<FaceInfoBean>): List<FaceInfoBean> {
        // Uses the same grouping as distinctFacesById, so both give the same result for the same
        // input.
        return faces.groupBy { it.face_id }
            .map { it.value.first() } // 只保留每组第一个
    }
}
