/*
 * Pairs each cruise status with a string code, running from -1 through 2.
 */
package com.valvodex.modular.http.bean

enum class CruiseStatus(val value: String) {
    INVALID("-1"),  //无效的
    PANORAMIC_CRUISE_IN_PROGRESS("0"),  //全景巡航进行中
    MEM_POINT_CRUISE("1"),  //记忆点巡航
    IN_NON_CRUISE_MODE("2"),  //在非巡航模式中
}
