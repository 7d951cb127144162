/*
 * Immutable value pairing an integer type with a path string.
 */
package com.valvodex.messgecenter.bean

data class PicAndVideoBean(@JvmField val type:Int, @JvmField val path:String) {
    companion object
}
