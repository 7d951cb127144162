/*
 * Holds optional drawable, title and content resource IDs for one usage-guide entry.
 */
package com.valvodex.modular.http.bean

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class FunctionUsageGuideBean(
    @DrawableRes val imgRes: Int? = null,
    @StringRes val titleRes:Int? = null,
    @StringRes val contentRes: Int? = null,
)
