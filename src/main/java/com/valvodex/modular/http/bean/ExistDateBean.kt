/*
 * Holds DateBean items with a size that is stored apart from the list and not computed from it.
 */
package com.valvodex.modular.http.bean

data class ExistDateBean(val list: List<DateBean>, val size: Int)
