/*
 * Describes one filter choice: a numeric type, a lookup key, a fallback label and an optional
 * string resource, plus a mutable selected flag for list state. getDisplayName resolves the label
 * through the application context when a resource is set.
 */
package com.valvodex.modular.user

import androidx.annotation.StringRes
import com.valvodex.modular.base.BaseApplication

data class FilterTypeDataBean(
    val type: Int,
    val nameDefault: String,
    @StringRes val nameResId: Int,
    val isForceSelect: Boolean = false,
    val key: String
) {
    /**
     * Builds a bean with no string resource: nameResId becomes 0, so getDisplayName always returns
     * nameDefault.
     */
    constructor(
        type: Int,
        nameDefault: String,
        key: String,
        isForceSelect: Boolean = false
    ) : this(type, nameDefault, 0, isForceSelect, key)

    /** Whether the label is picked in a filter list; not part of equality. */
    var selected: Boolean = false

    fun getDisplayName(): String {
        return if (nameResId != 0) {
            // Falls back to nameDefault when the application context is still null.
            BaseApplication.appContext?.getString(nameResId) ?: nameDefault
        } else {
            nameDefault
        }
    }

    // Hash and text use the order type, nameDefault, key, isForceSelect, nameResId
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + nameDefault.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + (if (isForceSelect) 1 else 0)
        result = 31 * result + nameResId.hashCode()
        return result
    }

    override fun toString(): String =
        "FilterTypeDataBean(type=$type, nameDefault=$nameDefault, key=$key, isForceSelect=$isForceSelect, nameResId=$nameResId)"

    companion object
}
