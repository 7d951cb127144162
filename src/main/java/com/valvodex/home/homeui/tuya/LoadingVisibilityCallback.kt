package com.valvodex.home.homeui.tuya

/**
 * Ignores the boolean it is called with.
 */
internal object LoadingVisibilityCallback: (Boolean) -> Unit {

    /**
     * Calls with true or false have no effect.
     */
    override fun invoke(isShow: Boolean) {
    }

}
