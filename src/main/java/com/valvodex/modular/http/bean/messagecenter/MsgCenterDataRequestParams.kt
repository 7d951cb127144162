/*
 * Holds fixed request values in a companion: a one-element sort array and page size 30.
 */
package com.valvodex.modular.http.bean.messagecenter

class MsgCenterDataRequestParams {

    companion object {
        val sort = arrayOf("")
        const val size: Int = 30
    }
}
