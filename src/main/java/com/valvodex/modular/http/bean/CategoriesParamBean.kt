/*
 * Parcelable category tree node; childList nests further nodes recursively, and productList holds
 * products under second-level categories.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoriesParamBean(
    val id: String,
    val parentId: String,
    val name: String,
    val icon: String,
    val childList: List<CategoriesParamBean>,
    val sort: String,

    //1平台新品，2视频相机
    val type: Int,
    //二级目录下商品
    val productList:List<CategoriesSubParamBean>
) : Parcelable
