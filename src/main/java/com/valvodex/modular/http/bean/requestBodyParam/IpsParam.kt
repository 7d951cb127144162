/*
 * Request body holding a single ips string as its only field.
 */
package com.valvodex.modular.http.bean.requestBodyParam

class IpsParam(val ips: String)
