/*
 * Parcelable capacity figures and status for one storage disk at a given position.
 */
package com.valvodex.modular.http.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * free is supplied as its own value, not computed as total minus used.
 */
@Parcelize
data class Disk(
    val total: Double, // 存储空间总容量
    val used: Double, // 已使用存储空间容量
    val position: Int,
    val free: Double, // 剩余可用空间
    val status: Int, // 存储盘状态
) : Parcelable
