/*
 * Pairs a list of CountryModel entries with a list of Server entries.
 */
package com.valvodex.modular.http.bean

data class AreasModel(
    val data: ArrayList<CountryModel>,
    val serverList: ArrayList<Server>
)
