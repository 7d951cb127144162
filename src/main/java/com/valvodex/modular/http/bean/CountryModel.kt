/*
 * Holds one country entry as six required, non-null text fields.
 */
package com.valvodex.modular.http.bean

data class CountryModel(
    val en: String,
    val name: String,
    val pinyin: String,
    val server: String,
    val shortName: String,
    val tel: String
)
