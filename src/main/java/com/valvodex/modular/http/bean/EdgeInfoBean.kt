/*
 * Carries a title, a text and a mutable selection flag, and is Serializable so it can be passed
 * whole.
 */
package com.valvodex.modular.http.bean

import java.io.Serializable

data class EdgeInfoBean(val title: String?, val conmment: String?,var isSelect: Boolean? = false) : Serializable {

    companion object{
        /**
         * Returns a new, unselected instance titled "Home".
         */
        fun getDefault() = EdgeInfoBean("Home", "Enable when youre at home.", false)
    }
}
