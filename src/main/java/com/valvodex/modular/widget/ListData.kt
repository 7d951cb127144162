package com.valvodex.modular.widget

/**
 * Pairs a list item's name with its selection flag, which is unselected by default.
 */
data class ListData(
    val name: String,
    val isSelect: Boolean = false
)
