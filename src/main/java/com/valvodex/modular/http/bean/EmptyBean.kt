/*
 * Serializable holder whose only field is an optional, mutable tag that is null by default.
 */
package com.valvodex.modular.http.bean

import java.io.Serializable

data class EmptyBean(var tag:String? = null): Serializable
