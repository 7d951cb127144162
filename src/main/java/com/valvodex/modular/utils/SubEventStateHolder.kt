/*
 * Adds two State fields, both built from false and true, and a HashSet of subscribed event names
 * to XmDevEventStateHolder.
 */
package com.valvodex.modular.utils

import com.valvodex.modular.viewmodel.State
import com.valvodex.modular.viewmodel.stateholder.XmDevEventStateHolder

class SubEventStateHolder : XmDevEventStateHolder() {
    @JvmField val flagState = State(false, true)
    
    @JvmField val toggleState = State(false, true)
    
    // 记录当前已订阅的事件
    val subscribedEvents = HashSet<String>()
}
