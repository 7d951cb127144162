/*
 * Mutable option holding a label, value and description; isCheck starts false.
 */
package com.valvodex.modular.http.bean

data class ValvodexServerBean(
        var description:String="",
        var label: String ="",
        var value: String="",
        var isCheck:Boolean=false
){
}
