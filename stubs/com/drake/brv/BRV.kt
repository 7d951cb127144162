// Stand-in for com.drake.brv (BRV, served only from jitpack): the library's settings, set once at the app's start.
package com.drake.brv

object BRV {
    /** The data-binding variable id that each row's model is set to (the app sets it to its BR id). */
    var modelId: Int = 0
}
