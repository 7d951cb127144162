package com.valvodex.modular.widget.popwindow

import android.content.Context
import android.view.View
import androidx.annotation.CallSuper
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import chip.devicecontroller.q2
import razerdp.basepopup.BasePopupWindow

open class BottomPopupWindow : BasePopupWindow {

    constructor(context: Context?) : super(context)
    constructor(fragment: Fragment?) : super(fragment)

    /**
     * Subclasses that override o must call super so this call on contentView still runs for every
     * bottom popup.
     */
    @CallSuper
    override fun onViewCreated(contentView: View) {
        ViewCompat.setOnApplyWindowInsetsListener(contentView, q2(12))
    }
}
