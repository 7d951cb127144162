/*
 * Pairs a filter entry with a mutable selection flag that starts false.
 */
package com.valvodex.modular.http.bean

import com.valvodex.modular.user.FilterTypeDataBean

data class FilterEventUISecondBean (
    val data: FilterTypeDataBean,
    var isSelect: Boolean = false
)
