/*
 * ViewModel holding one observable text state that starts empty, for subclasses to extend.
 */
package com.valvodex.home.homeui.xm.viewmodel.stateholder

import androidx.lifecycle.ViewModel
import com.valvodex.modular.viewmodel.State

open class TextEditStateHolder : ViewModel() {
    /**
     * 编辑的文字
     */
    @JvmField val text: State<String> = State<String>("", true)
}
