/*
 * Wraps a single non-null Int whose field name repeats the class name.
 */
package com.valvodex.modular.http.bean

data class NightVisionMode(
        val NightVisionMode: Int
)
