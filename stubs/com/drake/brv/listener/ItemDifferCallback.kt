// Stand-in for com.drake.brv (BRV, served only from jitpack): how setDifferModels compares two models.
package com.drake.brv.listener

interface ItemDifferCallback {
    fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    fun getChangePayload(oldItem: Any, newItem: Any): Any? = null
}

object DefaultItemDifferCallback : ItemDifferCallback
