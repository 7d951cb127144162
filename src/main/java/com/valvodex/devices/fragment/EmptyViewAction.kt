/*
 * A shared view callback that does nothing with the view it is given.
 */
package com.valvodex.devices.fragment

import android.view.View

internal object EmptyViewAction : (View) -> Unit {

    override fun invoke(view: View) = Unit
}
