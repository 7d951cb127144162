/*
 * Wraps a single integer status value in a data class.
 */
package com.valvodex.modular.http.bean.messagecenter

data class Payload(val status: Int)
