/*
 * View callback whose invoke ignores the view and does nothing.
 */
package com.valvodex.setting

import android.view.View

object NoOpViewAction : Function1<View, Unit> {
    override fun invoke(it: View) {
        
    }
}
