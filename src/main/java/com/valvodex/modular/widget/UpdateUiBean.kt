/*
 * A mutable holder that pairs a text with a status code; both start as null.
 */
package com.valvodex.modular.widget

class UpdateUiBean {
    var text: String? = null
    var status: Int? = null

    companion object
}
