/*
 * Wraps a SharedDev share record with an optional device, a selection flag and a nested list of
 * child entries, forming a tree.
 */
package com.valvodex.modular.datamodel

import android.os.Parcelable
import com.valvodex.modular.http.bean.Child
import com.valvodex.modular.http.bean.Device
import com.valvodex.modular.http.bean.devshare.SharedDev
import kotlinx.parcelize.Parcelize

@Parcelize
data class SharedDeviceInfo(
    @JvmField val shareInfo: SharedDev,
    var deviceInfo: BaseDevice? = null,
    @JvmField var isSelect: Boolean = false,
    @JvmField var sharedChildList: List<SharedDeviceInfo>? = null
) : Parcelable {

    /**
     * 复制自己
     */
    fun deepCopy(): SharedDeviceInfo {
        // Data class copy is shallow, so each child keeps its own sharedChildList and shareInfo
        // references; only the first level of children is rebuilt, with deviceInfo cleared.
        val copiedChildren = sharedChildList?.map { child ->
            child.copy(deviceInfo = null)
        }?.toMutableList()

        return this.copy(deviceInfo = null, sharedChildList = copiedChildren)
    }

    /**
     * 统计当前节点及其所有子节点的总数 (包含自己)
     */
    fun countNodes(): Int {
        // Counts this node first; a null child list leaves 1, and a root with two children, one
        // having a child, gives 1+1+(1+1)=4.
        var count = 1
        sharedChildList?.forEach { child ->
            count += child.countNodes()
        }
        return count
    }

    fun getDevice(): Device? {
        // Returns a Device only when deviceInfo is an XmDevice; null or any other type gives null.
        if (deviceInfo is XmDevice) {
            return deviceInfo?.let {
                (it as XmDevice).deviceInfo
            }
        }
        return null
    }

    fun getChild(): Child? {
        // Works like getDevice but for XmChildDevice, returning its Child.
        if (deviceInfo is XmChildDevice) {
            return deviceInfo?.let {
                (it as XmChildDevice).deviceInfo
            }
        }
        return null
    }
}
