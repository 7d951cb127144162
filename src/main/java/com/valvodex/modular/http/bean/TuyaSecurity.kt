/*
 * Builds fifteen sample schedules into a TuyaSecurityScheduleTable, prints it as JSON, encodes it
 * to bytes and hex, then parses the hex back through parseByteArray and prints that JSON as well,
 * so the two outputs can be compared.
 */
package com.valvodex.modular.http.bean

import com.valvodex.baseuslibrary.extension.toHexString
import com.google.gson.Gson
import unnamed.hexToBytes

fun main() {
    val schedules = ArrayList<TuyaSecuritySchedule>()
    for (i in 1..15) {
        // For example, i = 7 gives week 2, mode 1, start 350 and end 840.
        schedules.add(TuyaSecuritySchedule(i % 5, i % 3, i * 50, i * 120))
    }

    val table = TuyaSecurityScheduleTable(1, schedules)

    val gson = Gson()
    val json = gson.toJson(table)
    println(json)

    // 测试转字节数组
    val byteArray = table.toByteArray()
    val hex1 = byteArray?.toHexString(false)
    val hex2 = byteArray?.toHexString(true)
    println(hex2)

    // 测试字节数组转表
    val table2 = TuyaSecurityScheduleTable.parseByteArray(hex1?.hexToBytes()!!)
    val json2 = gson.toJson(table2)
    println(json2)
}
