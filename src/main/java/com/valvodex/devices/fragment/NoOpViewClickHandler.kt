/*
 * Click handler that accepts any view and does nothing with it.
 */
package com.valvodex.devices.fragment

import android.view.View

object NoOpViewClickHandler : (View) -> Unit {
    override fun invoke(v: View) {
    }
}
