/*
 * Callback for multi-select results; it only notifies and passes no data.
 */
package com.sy007.calendar

/**
 * 日历多选结果回调监听
 */
interface OnMultipleSelectedListener {
    fun onMultipleSelected()
}
