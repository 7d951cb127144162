package com.valvodex.modular.utils

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Remembers, per device serial number, the day a popup was last shown for it, so that it shows
 * at most once a day.
 */
object SnPopupTracker {
    private const val PREFS_NAME = "sn_popup_tracker"

    private fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    fun hasShownToday(context: Context, sn: String?): Boolean =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(sn, null) == today()

    fun markShownToday(context: Context, sn: String?) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(sn, today()).apply()
    }
}
