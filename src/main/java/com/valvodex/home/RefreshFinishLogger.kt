/*
 * Logs a fixed debug message when all homes finish refreshing; the string argument is ignored.
 */
package com.valvodex.home

import android.util.Log
import com.valvodex.modular.utils.AppLog

object RefreshFinishLogger : (String) -> Unit {
    override fun invoke(any: String) {
        AppLog.log(Log.DEBUG, null, "HomeFragment All home refresh Finish")
    }
}
