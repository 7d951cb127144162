/*
 * Pairs each cruise time mode with the string code kept in value.
 */
package com.valvodex.modular.http.bean

enum class CruiseTimeMode(val value: String) {
    INVALID("-1"),  //无效的
    FULL_DAY_CRUISE("0"),  //全天巡航
    CUSTOM_CRUISE("1"),  //自定义巡航
}
