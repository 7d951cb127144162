// Stand-in for the theme library's parsed XML attribute (device-cloud SDK, not part of this app).
package com.calverex.smart.theme.dynamic.resource.bean

data class Attribute(
    val namespace: String?,
    val name: String?,
    val value: String?,
    val type: String?
)
