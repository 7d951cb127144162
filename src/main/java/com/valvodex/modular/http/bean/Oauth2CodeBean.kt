/*
 * Holds one nullable code value and prints it through a hand-written toString.
 */
package com.valvodex.modular.http.bean

data class Oauth2CodeBean(
    val code: String?
){
    override fun toString(): String {
        return "Oauth2CodeBean(code=$code)"
    }
}
