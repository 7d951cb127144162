/*
 * Opens the private SharedPreferences file "CachedFilesPref" on first use, or holds null without
 * an application context.
 */
package com.valvodex.modular.utils

import android.content.Context
import android.content.SharedPreferences

import com.valvodex.modular.base.BaseApplication

object CachedFileManager {

    private val prefs: SharedPreferences? =
        BaseApplication.appContext?.getSharedPreferences("CachedFilesPref", Context.MODE_PRIVATE)

}
