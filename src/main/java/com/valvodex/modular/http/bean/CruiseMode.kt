/*
 * Pairs each cruise mode with the string code kept in value.
 */
package com.valvodex.modular.http.bean

enum class CruiseMode(val value: String) {
    INVALID("-1"),  //无效的
    PANORAMIC_CRUISE("0"),  //全景巡航
    MEM_POINT_CRUISE("1"),  //记忆点巡航
}
