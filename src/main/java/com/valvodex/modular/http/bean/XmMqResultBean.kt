/*
 * Not a data class, so equals compares identity and there is no copy or componentN.
 */
package com.valvodex.modular.http.bean

class XmMqResultBean(val id: Int , val result:Int)
