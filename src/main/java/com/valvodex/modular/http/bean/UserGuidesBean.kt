/*
 * Holds one user guide entry; none of its four fields are nullable.
 */
package com.valvodex.modular.http.bean

data class UserGuidesBean(
    val imgUrl:String,
    val location:Int,
    val note:String,
    val type:Int
)
