package com.valvodex.modular.http.bean

/*
* 筛选状态bean
*/
data class FilterEventUIHeadBean (
    val secData: MutableList<FilterEventUISecondBean>
)
