/*
 * Contract for a layout's selected, enabled, record-type and nullable-timestamp state, with a
 * reset.
 */
package com.valvodex.devices.fragment

import com.valvodex.modular.http.bean.RecordTypeEnum

interface LayoutStrategy {
    fun setSelected(selected: Boolean)

    fun setEnabled(enabled: Boolean)

    fun setRecordType(recordType: RecordTypeEnum)

    fun setTimestamp(timestamp: Long?)

    fun reset()

}
