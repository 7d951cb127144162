/*
 * Holds a nullable data-point type list plus string-keyed schema and value maps, both defaulting
 * to empty.
 */
package com.valvodex.modular.http.bean.newbean

import com.calverex.smart.android.device.bean.SchemaBean
import java.io.Serializable

data class TuyaDevBean(
    val tuyaDpsDataTypes: List<TuyaDpsDataType>?,
    val tuyaSchemaMap: Map<String, SchemaBean> = mutableMapOf(),
    val dps: Map<String, Any> = mutableMapOf()
) : Serializable
