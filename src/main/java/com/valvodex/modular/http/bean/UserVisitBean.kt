/*
 * Holds two nullable button labels, a description, a URL, a card ID and a comment status.
 */
package com.valvodex.modular.http.bean

import androidx.annotation.Keep

@Keep
data class UserVisitBean(
    val buttonCancelStr: String? = null,
    val buttonStr: String? = null,
    val desStr: String? = null,
    val url: String? = null,
    val visitCardId: Long? = null,
    val commentStatus: Int? = null
)
