/*
 * A TextView callback whose invoke always throws NullPointerException; private constructor.
 */
package com.valvodex.setting.ui.devshare.xm

import android.widget.TextView

class UseGuideAction2 private constructor() : (TextView) -> Unit {

    override fun invoke(view: TextView) {
        throw NullPointerException()
    }
}
