/*
 * Three recording states, each carrying a fixed integer code: 0, 1 and 2.
 */
package com.valvodex.modular.http.bean

enum class RecordTypeEnum(val type: Int) {
    PREPARE(0), RECORDING(1), STOP(2)
}
