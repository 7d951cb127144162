package com.valvodex.modular.http.bean

data class XmDeviceUserCustomBean(
    var expands: DeviceUserCustomExpands? = null,
    var notify: DeviceUserCustomNotify? = null,
    val product: String? = null,
    val sn: String? = null,
    var snooze: DeviceUserCustomSnooze? = null
) {
    /**
     * Null fields become null entries rather than being left out.
     */
    fun toMap(): MutableMap<String, Any?> {
        val map: MutableMap<String, Any?> = mutableMapOf()
        map["expands"] = this.expands
        map["notify"] = this.notify
        map["product"] = this.product
        map["sn"] = this.sn
        map["snooze"] = this.snooze
        return map
    }

    /**
     * Returns a copy and leaves this unchanged. Other notify and face fields are kept, and only
     * the filter list and its status are replaced. A missing face is built with 2 and sound Default.
     */
    fun newFaceNotify(faceList: List<Long>, level: Int): XmDeviceUserCustomBean {
        // 检查notify是否为null，如果不是，则使用copy方法更新face字段
        val face = notify?.face?.copy(filter = faceList, filter_status = level)
            ?: FaceNotify(2, filter = faceList, sound = "Default", filter_status = level)

        // 检查notify是否已经初始化，如果没有，则创建一个新的，并设置face字段
        val updatedNotify = notify?.copy(face = face)
            ?: DeviceUserCustomNotify(face = face)

        // 使用copy方法创建一个新的XmDeviceUserCustomBean，更新notify字段
        return copy(notify = updatedNotify)
    }
}
