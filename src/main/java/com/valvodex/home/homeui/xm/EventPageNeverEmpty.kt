/*
 * Zero-argument function whose invoke returns false on every call.
 */
package com.valvodex.home.homeui.xm

import kotlin.jvm.internal.Lambda

object EventPageNeverEmpty : Lambda<Boolean>(0), () -> Boolean {
    override fun invoke() = false
}
