/*
 * Callback signalling range selection is done; carries no selected days.
 */
package com.sy007.calendar

/**
 * 日历范围选择结果回调监听
 */
interface OnRangeSelectedListener {
    fun onRangeSelected()
}
