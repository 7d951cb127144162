package com.valvodex.home

import com.valvodex.modular.utils.AppLog

object RefreshFinishLogger : (String) -> Unit {
    /**
     * The argument is ignored; every call logs the same fixed message at level 3.
     */
    override fun invoke(any: String) {
        AppLog.log(3, null, "HomeFragment All home refresh Finish")
    }
}
