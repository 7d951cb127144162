/*
 * Pairs phone and pad size settings; either may be null.
 */
package com.calverex.smart.theme.config.bean

import androidx.annotation.Keep

@Keep
data class SizeConfigBean(var phone: SizeBean? = null, var pad: SizeBean? = null)
